package ru.telvenex.schoolboy.domain.journal

import java.time.LocalDateTime

/**
 * An achievement with the end of the latest period it was obtained in and how many times it was
 * obtained.
 */
data class AchievementInfo(
    val achievement: Achievement,
    val lastAchievementDate: LocalDateTime,
    val counter: Int
)
