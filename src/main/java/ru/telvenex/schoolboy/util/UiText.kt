package ru.telvenex.schoolboy.util

import androidx.annotation.StringRes

/**
 * Text for the screen given as a string resource, resolved only where a Context is at hand.
 */
sealed class UiText {
    /**
     * Keeps only the id, so the text follows the locale in force when it is resolved.
     */
    data class StringResource(@StringRes val resId: Int) : UiText()
}
