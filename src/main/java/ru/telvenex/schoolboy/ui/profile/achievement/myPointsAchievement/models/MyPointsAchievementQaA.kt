/*
 * Pairs a question string resource with its answer string resource.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models

import androidx.annotation.StringRes

data class MyPointsAchievementQaA(
    @StringRes
    val question: Int,
    @StringRes
    val answer: Int
)
