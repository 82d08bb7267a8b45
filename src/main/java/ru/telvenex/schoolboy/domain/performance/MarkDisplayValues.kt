/*
 * Pairs a short code string resource with a full description string resource for mark outcomes
 * that are not numeric grades.
 */
package ru.telvenex.schoolboy.domain.performance

import androidx.annotation.StringRes
import ru.telvenex.schoolboy.R

enum class MarkDisplayValues(
    @StringRes val codeSymbol: Int,
    @StringRes val description: Int,
) {
    /**
     * The resource names follow the first six MarkAcademicTermValue constants, SUCCESS through
     * NOT_CERTIFIED_MISSED, while BAD, AVERAGE, GOOD, EXCELLENT and DASH have no entry here.
     */
    Pass(R.string.performance_mark_success_short, R.string.performance_mark_success),
    NoPass(R.string.performance_mark_failure_short, R.string.performance_mark_failure),
    Exemption(R.string.performance_mark_freed_short, R.string.performance_mark_freed),
    NotCertified(R.string.performance_mark_not_certified_short,
        R.string.performance_mark_not_certified),
    NotCertifiedDueToIllness(R.string.performance_mark_not_certified_ill_short,
        R.string.performance_mark_not_certified_ill),
    NotCertifiedByPass(R.string.performance_mark_not_certified_missed_short,
        R.string.performance_mark_not_certified_missed),
}
