/*
 * Turns the interactor's flow of description items into LiveData for the dialog. The subscription
 * starts in init and lives in viewModelScope, so it is cancelled when the view model is cleared.
 */
package ru.telvenex.schoolboy.ui.performance.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telvenex.schoolboy.interactor.MarkDisplayValuesDescriptionInteractor

class MarkDisplayValuesDescriptionViewModel @Inject constructor(
    markDisplayValuesDescriptionInteractor: MarkDisplayValuesDescriptionInteractor,
) : ViewModel() {

    private val _markDisplayValuesDescriptionLiveData: MutableLiveData<List<Any>> =
        MutableLiveData()
    val markDisplayValuesDescriptionLiveData: LiveData<List<Any>>
        get() = _markDisplayValuesDescriptionLiveData

    init {
        with(markDisplayValuesDescriptionInteractor) {
            getMarkDisplayValuesDescriptionFlow().onEach {
                // postValue can be called from any thread. If several values are posted before the
                // main thread runs, observers receive only the latest.
                _markDisplayValuesDescriptionLiveData.postValue(it)
            }.launchIn(viewModelScope)
        }
    }

}
