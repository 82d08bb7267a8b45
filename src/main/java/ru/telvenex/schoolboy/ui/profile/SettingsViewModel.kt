/*
 * Exposes settings screen state as LiveData and forwards user choices to the settings interactors,
 * local storage and home-screen widgets. Language and the settings list come from flows that are
 * collected in init for as long as viewModelScope lives. The three average thresholds are each
 * loaded by a separate coroutine into their own LiveData. Errors from the average calls are
 * wrapped in SilentError and handed to the error handler rather than thrown.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.ThemeMode
import ru.telvenex.schoolboy.interactor.SettingSendAverageInteractor
import ru.telvenex.schoolboy.interactor.SettingsInteractors
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

class SettingsViewModel @Inject constructor(
    private val settingsInteractors: SettingsInteractors,
    private val localStorage: LocalStorage,
    private val settingSendAverageInteractor: SettingSendAverageInteractor,
    private val errorHandler: ErrorHandler,
    private val widgetDataProvider: WidgetDataProvider,
    private val widgetScheduleDataProvider: WidgetScheduleDataProvider
): ViewModel() {
    private val _languageLiveData: MutableLiveData<Language> = MutableLiveData()
    val languageLiveData: LiveData<Language>
        get() = _languageLiveData

    private val _settingsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    val settingsLiveData: LiveData<List<Any>>
        get() = _settingsLiveData

    /**
     * These start as null until the matching get call posts a value, so observers should expect an
     * initial null.
     */
    val threeFlow = MutableLiveData<String>(null)
    val fourFlow = MutableLiveData<String>(null)
    val fiveFlow = MutableLiveData<String>(null)

    /**
     * This is a getter, so every access reads storage again rather than keeping a cached value.
     */
    val startOption
        get() = localStorage.startPageOpeningNumber

    fun getThreeAverage() {
        viewModelScope.launch {
            try {
                // If getCurrentAverage returns null, the safe call yields null and toString turns
                // it into the text "null", not a null value.
                threeFlow.postValue(settingSendAverageInteractor.getCurrentAverage()?.mark_three_from.toString())
            } catch (e: Throwable) {
                errorHandler.proceed(SilentError(e))
            }
        }
    }

    fun getFourAverage() {
        viewModelScope.launch {
            try {
                fourFlow.postValue(settingSendAverageInteractor.getCurrentAverage()?.mark_four_from.toString())
            } catch (e: Throwable) {
                errorHandler.proceed(SilentError(e))
            }
        }
    }

    fun getFiveAverage() {
        viewModelScope.launch {
            try {
                fiveFlow.postValue(settingSendAverageInteractor.getCurrentAverage()?.mark_five_from.toString())
            } catch (e: Throwable) {
                errorHandler.proceed(SilentError(e))
            }
        }
    }

    fun saveMarks(three: Double, four: Double, five: Double) {
        viewModelScope.launch {
            try {
                // The interactor takes the thresholds in reverse order: five first, three last.
                settingSendAverageInteractor.setCurrentAverage(five, four, three)
            } catch (e: Throwable) {
                errorHandler.proceed(SilentError(e))
            }
        }
        // These local writes do not wait for the launched call above, so storage is updated even
        // if setCurrentAverage fails, and any exception there goes to the error handler.
        localStorage.three = three.toString()
        localStorage.four = four.toString()
        localStorage.five = five.toString()
    }

    /**
     * This init block follows the property declarations, so the backing LiveData fields already
     * exist when the collectors start.
     */
    init {
        viewModelScope.launch {
            // The emitted value is ignored, and the current language is read from the interactor
            // on each emission.
            settingsInteractors.languageChangeFlow().collect { newLanguage ->
                _languageLiveData.value = settingsInteractors.currentLanguage()
            }
        }
        viewModelScope.launch {
            settingsInteractors.getSettings().collect { 
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher by default.
                _settingsLiveData.value = it
            }
        }
    }

    fun updateLanguage(language: Language) {
        settingsInteractors.updateLanguage(language)
        // Both widget providers are told to refresh so they redraw in the new language.
        widgetDataProvider.broadcastUpdateWidget()
        widgetScheduleDataProvider.broadcastUpdateWidget()
    }

    fun hideRating() {
        settingsInteractors.hideRating()
    }

    fun editThemeMode(mode: ThemeMode) {
        settingsInteractors.editThemeMode(mode)
    }

    fun clearCache() {
        settingsInteractors.clearCache()
    }
}
