/*
 * Three academic term splits, each with a string-resource title and a selection flag that is
 * mutable enum state.
 */
package ru.telvenex.schoolboy.domain.performance

import ru.telvenex.schoolboy.R

enum class AcademicTermsSetting(var isSelected: Boolean, val title: Int) {
    QUARTER(false, R.string.quarter),
    TRIMESTER(false, R.string.trimester),
    SEMESTER(false, R.string.semester)
}
