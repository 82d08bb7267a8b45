/*
 * Ties a drawable shown as a mark symbol to a string resource describing it, and
 * PreliminaryEstimate is the only entry.
 */
package ru.telvenex.schoolboy.domain.performance

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.telvenex.schoolboy.R

enum class MarkDisplaySymbolViewValues(
    @DrawableRes val viewSymbol: Int,
    @StringRes val description: Int,
) {
    PreliminaryEstimate(R.drawable.bg_white_oval, R.string.preliminary_estimate),
}
