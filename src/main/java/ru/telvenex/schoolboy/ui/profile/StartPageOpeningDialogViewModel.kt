/*
 * Keeps no state of its own: the start page index is a property whose every read and write goes
 * straight to the repository.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.telvenex.schoolboy.data.repository.StartPageOpeningDialogRepository

class StartPageOpeningDialogViewModel @Inject constructor(
        private val startPageOpeningDialogRepository: StartPageOpeningDialogRepository
): ViewModel() {
    var openingFragment: Int
        get() = startPageOpeningDialogRepository.getOpeningFragment()
        set(value) {
            startPageOpeningDialogRepository.setOpeningFragment(value)
        }

}
