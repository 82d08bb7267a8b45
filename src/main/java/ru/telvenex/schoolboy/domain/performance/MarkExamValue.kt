package ru.telvenex.schoolboy.domain.performance

/**
 * The mark of an exam takes the same values, JSON names and display as a term mark.
 */
typealias MarkExamValue = MarkAcademicTermValue
