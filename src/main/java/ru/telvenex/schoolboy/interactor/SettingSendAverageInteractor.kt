/*
 * Thin wrapper that forwards the three average thresholds to the repository and reads the current
 * rule back. It holds no state between the two calls.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.request.SettingsRule
import ru.telvenex.schoolboy.data.repository.SettingSendRepository

class SettingSendAverageInteractor @Inject constructor(private val settingsRepository: SettingSendRepository) {
    suspend fun setCurrentAverage(five: Double, four: Double, three: Double) {
        return settingsRepository.setCurrentAverage(five, four, three)
    }
    /**
     * A null from the repository is passed through unchanged, so callers must handle it.
     */
    suspend fun getCurrentAverage(): SettingsRule? {
        return settingsRepository.getCurrentAverage()
    }
}
