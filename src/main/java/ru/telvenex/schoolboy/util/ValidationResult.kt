package ru.telvenex.schoolboy.util

/**
 * Result of one validation check; failure is expected only when successful is false, and
 * defaults to null.
 */
data class ValidationResult(
    val successful: Boolean,
    val failure: UiText.StringResource? = null
)
