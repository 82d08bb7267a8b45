/*
 * Thresholds and list-index markers used by the schedule repository's weekly filtering and event
 * placement.
 */
package ru.telvenex.schoolboy.data.repository

internal const val WEEKLY_SCHEDULE_DAYS = 7
/**
 * One second short of seven days: 604800 − 1 = 604799.
 */
internal const val WEEKLY_SCHEDULE_SECONDS = (60 * 60 * 24 * WEEKLY_SCHEDULE_DAYS - 1).toLong()

internal const val INDEX_NOT_FOUND = -1
internal const val INDEX_BEFORE = 0
internal const val INDEX_AFTER = 1
