/*
 * Holds a fixed, ordered list of mark display values for a legend of mark meanings, exposed to
 * collectors as a read-only StateFlow. Only the list's initial value is set in this code.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.telvenex.schoolboy.domain.performance.MarkDisplaySymbolViewValues
import ru.telvenex.schoolboy.domain.performance.MarkDisplayTextNonCenterValues
import ru.telvenex.schoolboy.domain.performance.MarkDisplayValues

class MarkDisplayValuesDescriptionRepository @Inject constructor() {
    /**
     * Typed as Any because it mixes entries from three different mark display types, listed in the
     * order collectors receive them.
     */
    private val _markDisplayValuesDescriptionFlow = MutableStateFlow<List<Any>>(
        listOf(
            MarkDisplaySymbolViewValues.PreliminaryEstimate,
            MarkDisplayTextNonCenterValues.EvaluationWeight,
            MarkDisplayValues.Pass,
            MarkDisplayValues.NoPass,
            MarkDisplayValues.Exemption,
            MarkDisplayValues.NotCertified,
            MarkDisplayValues.NotCertifiedDueToIllness,
            MarkDisplayValues.NotCertifiedByPass
        )
    )

    val markDisplayValuesDescriptionFlow: StateFlow<List<Any>>
        get() = _markDisplayValuesDescriptionFlow
}
