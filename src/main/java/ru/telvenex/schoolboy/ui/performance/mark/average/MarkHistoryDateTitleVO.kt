package ru.telvenex.schoolboy.ui.performance.mark.average

/**
 * Date row put before each day's group of marks in the mark history; title is the formatted day.
 */
data class MarkHistoryDateTitleVO(val title: String)
