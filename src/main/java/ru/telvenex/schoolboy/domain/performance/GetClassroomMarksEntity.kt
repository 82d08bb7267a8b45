/*
 * Holds a classroom marks rating list and optional leaderboard place text.
 */
package ru.telvenex.schoolboy.domain.performance

data class GetClassroomMarksEntity(
    val classroomMarksRating: List<ClassroomMarksRatingEntity>,
    val leaderboardPlaceText: String?,
)
