package ru.telvenex.schoolboy.ui.performance.mark.average

/**
 * Section title row of a subject's mark list, such as the heading above the mark history.
 */
data class TitleVO(val title: String)
