/*
 * Pairs a textNonCenter string resource with a description string resource, and EvaluationWeight
 * is the only entry.
 */
package ru.telvenex.schoolboy.domain.performance

import androidx.annotation.StringRes
import ru.telvenex.schoolboy.R

enum class MarkDisplayTextNonCenterValues(
    @StringRes val textNonCenter: Int,
    @StringRes val description: Int,
) {
    EvaluationWeight(R.string.evaluation_weight_value, R.string.evaluation_weight),
}
