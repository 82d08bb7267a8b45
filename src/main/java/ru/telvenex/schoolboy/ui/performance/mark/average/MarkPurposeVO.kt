/*
 * Pairs an optional mark average with a non-null count of marks.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.MarkAverage

data class MarkPurposeVO(val average: MarkAverage?, val marksCount: Int)
