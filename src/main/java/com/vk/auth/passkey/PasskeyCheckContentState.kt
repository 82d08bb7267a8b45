/*
 * Describes each state of the passkey check screen as a fixed set of string resources plus a stats
 * screen, which the fragment renders through updateContent. The start state has only a title and
 * hint, while the error states also carry labels for a retry button and an alternative button.
 */
package com.vk.auth.passkey

import androidx.annotation.StringRes
import com.vk.auth.common.R
import com.vk.stat.sak.scheme.SchemeStatSak

internal sealed class PasskeyCheckContentState(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    val statsScreen: SchemeStatSak.EventScreen
) {

    object StartFlow : PasskeyCheckContentState(
        titleResId = R.string.vk_passkey_auth_by_passkey,
        subtitleResId = R.string.vk_passkey_auth_by_passkey_hint,
        statsScreen = SchemeStatSak.EventScreen.OTHER
    )

    /**
     * Error states are the only ones for which the fragment shows the retry and alternative
     * buttons.
     */
    sealed class Error(
        @StringRes titleResId: Int,
        @StringRes subtitleResId: Int,
        @StringRes val retryButtonTextId: Int,
        @StringRes val alternativeButtonTextId: Int,
        statsScreen: SchemeStatSak.EventScreen
    ) : PasskeyCheckContentState(titleResId, subtitleResId, statsScreen) {

        object OnlyPasskeyAuthAvailable : Error(
            titleResId = R.string.vk_passkey_failed_auth,
            subtitleResId = R.string.vk_passkey_failed_passkey_only_auth_description,
            retryButtonTextId = R.string.vk_passkey_try_again,
            alternativeButtonTextId = R.string.vk_passkey_restore_account,
            statsScreen = SchemeStatSak.EventScreen.OTHER
        )

        /**
         * Shares its title and retry label with OnlyPasskeyAuthAvailable and differs only in the
         * subtitle and alternative button label.
         */
        object AlternativeAuthAvailable : Error(
            titleResId = R.string.vk_passkey_failed_auth,
            subtitleResId = R.string.vk_passkey_failed_passkey_otp_auth_description,
            retryButtonTextId = R.string.vk_passkey_try_again,
            alternativeButtonTextId = R.string.vk_passkey_ayth_by_alternative_way,
            statsScreen = SchemeStatSak.EventScreen.OTHER
        )
    }
}
