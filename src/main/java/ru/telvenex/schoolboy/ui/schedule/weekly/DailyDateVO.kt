package ru.telvenex.schoolboy.ui.schedule.weekly

/**
 * The date heading of one day in the week schedule, already formatted for display.
 */
data class DailyDateVO(val text: String)
