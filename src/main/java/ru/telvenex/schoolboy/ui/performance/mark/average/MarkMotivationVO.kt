/*
 * Groups an optional term mark, average and motivation text with an academic term for the UI.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAverage

data class MarkMotivationVO(
    val markAcademicTerm: MarkAcademicTerm?,
    val markAverage: MarkAverage?,
    val motivationText: String?,
    val academicTerm: AcademicTerm
)
