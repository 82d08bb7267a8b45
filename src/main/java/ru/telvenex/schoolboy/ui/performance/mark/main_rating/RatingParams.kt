/*
 * Parcelable bundle of what a rating screen needs: its type, title, classroom mark rows and
 * optional place text.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity

@Parcelize
data class RatingParams(
    val type: RatingType,
    val title: String,
    val classroomMarksRating: List<ClassroomMarksRatingEntity>,
    val leaderboardPlaceText: String?
) : Parcelable
