/*
 * Wraps a non-null list of lesson marks as a RecyclerItem subtype.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.MarkLesson

data class MarkStatisticsVO(val marks: List<MarkLesson>) : RecyclerItem()
