package ru.telvenex.schoolboy.ui.profile.service.estimates

/**
 * Day header put before each day's estimates; text is the formatted date with the weekday.
 */
data class EstimateDateSeparatorVO(val text: String)
