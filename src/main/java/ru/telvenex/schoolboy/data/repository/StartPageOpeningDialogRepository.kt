/*
 * Reads and writes the start page number kept in local storage.
 */
package ru.telvenex.schoolboy.data.repository

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.telvenex.schoolboy.data.persistent.LocalStorage

class StartPageOpeningDialogRepository @Inject constructor(
    private val localStorage: LocalStorage,
    private val settingsRepository: SettingsRepository,
): ViewModel() {
    fun getOpeningFragment() = localStorage.startPageOpeningNumber

    fun setOpeningFragment(page: Int) {
        localStorage.startPageOpeningNumber = page
        // Each new page number is also reported through editStartScreen.
        settingsRepository.editStartScreen()
    }
}
