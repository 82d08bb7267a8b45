/*
 * Row model for one achievement badge, with its date and a counter value.
 */
package ru.telvenex.schoolboy.ui.journal

import java.time.LocalDateTime

import ru.telvenex.schoolboy.domain.journal.Achievement
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class AchievementBadge(
    val achievement: Achievement,
    val date: LocalDateTime,
    val counter: Int
) : RecyclerItem
