package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.ThemeMode
import ru.telvenex.schoolboy.domain.createLanguage
import ru.telvenex.schoolboy.domain.profile.OptionRadio
import ru.telvenex.schoolboy.domain.profile.OptionSwitch
import ru.telvenex.schoolboy.domain.profile.OptionText
import ru.telvenex.schoolboy.domain.profile.TitleOptions
import ru.telvenex.schoolboy.ui.profile.settings.ClearCache

/**
 * The app's settings and the rows of the settings screen that show them.
 */
class SettingsRepository @Inject constructor(
    private val localStorage: LocalStorage,
    private val profileRepository: ProfileRoomRepository,
    private val scheduleRepository: ScheduleRoomRepository,
    private val homeworkRepository: HomeworkRoomRepository,
    private val performanceRepository: PerformanceRoomRepository,
    private val collectionsRepository: CollectionsRoomRepository,
    private val lessonsRepository: LessonRoomRepository
) {
    /**
     * Only changes are emitted, to the collectors present at the time.
     */
    private val languageChangeFlow = MutableSharedFlow<Language>(extraBufferCapacity = 1)

    /**
     * Built from the stored settings at construction. Every change rebuilds the whole list.
     */
    val settingsFlow: MutableStateFlow<List<Any>> = MutableStateFlow(createSettings())

    fun currentLanguage(): Language = createLanguage(localStorage.getLanguageTag())

    fun getLanguageChangeFlow(): Flow<Language> = languageChangeFlow

    fun updateLanguage(language: Language) {
        localStorage.setLanguageTag(language.tag)
        // With no collector present the language is not kept; the one-slot buffer only spares a
        // slow collector.
        languageChangeFlow.tryEmit(language)
        // The radio checks are rebuilt from the stored tag, which is why the tag is saved first.
        refreshSettings()
    }

    /**
     * Switches hiding the class rating on or off.
     */
    fun hideRating() {
        localStorage.setHideRating(!localStorage.isHideRating())
        refreshSettings()
    }

    fun editThemeMode(mode: ThemeMode) {
        localStorage.themeMode = mode.tag
        refreshSettings()
    }

    /**
     * The start screen is stored elsewhere; this only rebuilds the rows from it.
     */
    fun editStartScreen() = refreshSettings()

    /**
     * Drops everything stored from the server, for every account.
     */
    fun clearCache() {
        // The session tokens and the in-memory flows are left as they are.
        profileRepository.deleteAllDB()
        scheduleRepository.deleteAllDB()
        homeworkRepository.deleteAllDB()
        performanceRepository.deleteAllPerformance()
        collectionsRepository.deleteAllDB()
        lessonsRepository.deleteAllDB()
    }

    private fun refreshSettings() {
        settingsFlow.value = createSettings()
    }

    private fun createSettings(): List<Any> {
        val language = currentLanguage()
        // These rows are shared objects set in place here, not copies.
        OptionRadio.Russia.isCheck = language == Language.RU
        OptionRadio.Tatar.isCheck = language == Language.TT
        OptionSwitch.ClassRanking.isEnable = localStorage.isHideRating()
        val theme = when (localStorage.themeMode) {
            ThemeMode.LIGHT.tag -> OptionText.Light
            ThemeMode.DARK.tag -> OptionText.Dark
            else -> OptionText.Auto
        }
        // Any value other than 1 to 3, unset included, shows the schedule.
        val startScreen = when (localStorage.startPageOpeningNumber) {
            1 -> OptionText.HomeworkStart
            2 -> OptionText.PerformanceStart
            3 -> OptionText.ProfileStart
            else -> OptionText.ScheduleStart
        }
        // Each title is followed by its options, and the two language options come as one nested
        // list.
        return listOf(
            TitleOptions.Language, listOf<Any>(OptionRadio.Russia, OptionRadio.Tatar),
            TitleOptions.Theme, theme,
            TitleOptions.ClassRanking, OptionSwitch.ClassRanking,
            TitleOptions.SystemRatings, OptionText.SystemRatings,
            TitleOptions.StartScreen, startScreen,
            ClearCache
        )
    }
}
