/*
 * Exposes language, theme, rating-visibility, cache and settings-list operations by delegating
 * each call to one repository. All state lives in that repository, so every caller shares it.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.telvenex.schoolboy.data.repository.SettingsRepository
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.ThemeMode

class SettingsInteractors @Inject constructor(private val settingsRepository: SettingsRepository) {

    /**
     * The one-line members below return whatever type the repository call returns.
     */
    fun currentLanguage() = settingsRepository.currentLanguage()

    fun languageChangeFlow() = settingsRepository.getLanguageChangeFlow()

    fun updateLanguage(language: Language) = settingsRepository.updateLanguage(language)

    /**
     * Hands out the repository's mutable flow itself, so a holder can also write into it. Its
     * element type is Any, so readers must check the type of each item.
     */
    fun getSettings(): MutableStateFlow<List<Any>> {
        return settingsRepository.settingsFlow
    }

    fun hideRating() {
        return settingsRepository.hideRating()
    }

    fun editThemeMode(mode: ThemeMode) {
        return settingsRepository.editThemeMode(mode)
    }

    fun clearCache() {
        return settingsRepository.clearCache()
    }
}
