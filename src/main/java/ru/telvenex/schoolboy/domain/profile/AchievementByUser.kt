/*
 * Links one user to one achievement, with an unlock count defaulting to zero.
 */
package ru.telvenex.schoolboy.domain.profile

data class AchievementByUser(
    val userId: String,
    val achievementId: String,
    val unlockedTimes: Int = 0
)
