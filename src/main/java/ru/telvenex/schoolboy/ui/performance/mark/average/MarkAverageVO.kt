/*
 * Bundles an optional academic-term mark, average and text into one UI value; each field may be
 * null.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.MarkAcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAverage

data class MarkAverageVO(
    val markAcademicTerm: MarkAcademicTerm?,
    val markAverage: MarkAverage?,
    val text: String?
)
