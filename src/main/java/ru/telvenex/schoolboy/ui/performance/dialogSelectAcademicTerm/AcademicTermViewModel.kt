/*
 * Drives a dialog for choosing an academic term. On creation it subscribes to the term list and to
 * the outcome of saving a choice, and publishes both as view states through a single LiveData. The
 * list stream marks the term that matches the injected current setting as selected before emitting
 * it for display. A true save result emits Close, and save failures emit Error and go to the error
 * handler. setAcademicTerms starts the save, and its outcome arrives through the second stream.
 */
package ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.telvenex.schoolboy.di.qualifier.SettingsAcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermsSetting
import ru.telvenex.schoolboy.interactor.SetAcademicTermsInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class AcademicTermViewModel @Inject constructor(
    @SettingsAcademicTerm private val currentAcademicTerm: String,
    private val setAcademicTermsInteractors: SetAcademicTermsInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * One observer sees one of three states: a list to show, a dialog to close, or a failure.
     */
    sealed class AcademicTermSettingsViewState {
        object Close : AcademicTermSettingsViewState()
        data class ShowSettingsAcademicTerm(val settingsTerms: List<AcademicTermsSetting>) :
            AcademicTermSettingsViewState()
        data class Error(val throwable: Throwable) : AcademicTermSettingsViewState()
    }

    private val _selectedAcademicTermSettingsLiveData = MutableLiveData<AcademicTermSettingsViewState>()

    var selectedAcademicTermSettingsLiveData: LiveData<AcademicTermSettingsViewState> =
        _selectedAcademicTermSettingsLiveData

    init {
        setAcademicTermsInteractors
            .getAcademicTerms()
            .onEach { list ->
                // Mark the term that is currently saved in settings as selected
                val editable = list.map { it.apply { isSelected = it.name == currentAcademicTerm } }
                // Setting value directly works here because launchIn collects on viewModelScope,
                // which runs on the main thread.
                _selectedAcademicTermSettingsLiveData.value =
                    AcademicTermSettingsViewState.ShowSettingsAcademicTerm(editable)
            }
            .catch { exception -> errorHandler.proceed(exception) }
            .launchIn(viewModelScope)

        setAcademicTermsInteractors
            .getResulSetAcademicTerms()
            .onEach { state ->
                if (state) {
                    // A false result emits nothing, so the dialog stays open.
                    _selectedAcademicTermSettingsLiveData.postValue(AcademicTermSettingsViewState.Close)
                }
            }
            .catch { exception ->
                _selectedAcademicTermSettingsLiveData.postValue(AcademicTermSettingsViewState.Error(exception))
                // catch completes the stream, so no later save results are observed after an
                // error.
                errorHandler.proceed(exception)
            }
            .launchIn(viewModelScope)
    }

    fun setAcademicTerms(selectedAcademicTerm: AcademicTermsSetting) {
        viewModelScope.launch {
            try {
                // Only the name is passed, and success is reported through
                // getResulSetAcademicTerms rather than returned here.
                setAcademicTermsInteractors.setAcademicTerms(selectedAcademicTerm.name)
            } catch (e: Throwable) {
                _selectedAcademicTermSettingsLiveData.postValue(AcademicTermSettingsViewState.Error(e))
                errorHandler.proceed(e)
            }
        }
    }
}
