/*
 * Immutable state for the settings-more screen; only isOpenAuthVkId has a default, false, and
 * every other field must be supplied.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore

import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.ProfileVk

data class SettingsMoreUiState(
    val profile: Profile,
    val profileVk: ProfileVk,
    val isOpenAuthVkId: Boolean = false,
    val isLoggedIn: Boolean,
    val balance: Balance
)
