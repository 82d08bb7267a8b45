/*
 * Kinds of rating; the view model builds screen state only for SUBJECT.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

enum class RatingType { USER, SUBJECT }
