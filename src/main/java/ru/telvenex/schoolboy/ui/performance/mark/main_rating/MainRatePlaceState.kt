/*
 * Screen state for the rating list: loading, a loaded classroom marks entity, or the error that
 * stopped loading.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity

sealed class MainRatePlaceState {
    data class Data(val ratePersons: GetClassroomMarksEntity) : MainRatePlaceState()
    data class LoadingError(val error: Throwable) : MainRatePlaceState()
    object LoadingProgress : MainRatePlaceState()
}
