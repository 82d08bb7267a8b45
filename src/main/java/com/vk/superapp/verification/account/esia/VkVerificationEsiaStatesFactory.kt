/*
 * Supplies the texts the account verification screen shows for each outcome with one service:
 * successful connection, not available, not verified, linked to another account and data mismatch.
 * Each method wraps fixed string resources in a new state object on every call. The factory keeps
 * no state, and callers reach it through ServiceStatesFactory.
 */
package com.vk.superapp.verification.account.esia

import com.vk.superapp.verification.account.R
import com.vk.superapp.verification.account.VkVerificationAccountContentState
import com.vk.superapp.verification.account.VkVerificationAccountContentState.DataNotMatch
import com.vk.superapp.verification.account.VkVerificationAccountContentState.LinkedToAnotherAccount
import com.vk.superapp.verification.account.VkVerificationAccountContentState.NotAvailable
import com.vk.superapp.verification.account.VkVerificationAccountContentState.NotVerified
import com.vk.superapp.verification.account.VkVerificationAccountContentState.ServiceStatesFactory
import com.vk.superapp.verification.account.VkVerificationAccountContentState.SuccessfulConnect

class VkVerificationEsiaStatesFactory : ServiceStatesFactory {
    override fun createSuccessfulConnect(): SuccessfulConnect {
        return SuccessfulConnect(
            R.string.vk_verification_account_successful_connect_esia_titile,
            R.string.vk_verification_account_successful_connect_esia_subtitile
        )
    }

    override fun createNotAvailable(): NotAvailable {
        return NotAvailable(R.string.vk_verification_account_esia_not_available_title)
    }

    /**
     * Gives a second resource, vk_verification_account_more_info, where the sber factory passes
     * null.
     */
    override fun createNotVerified(): NotVerified {
        return NotVerified(
            R.string.vk_verification_account_esia_account_not_verified_title,
            R.string.vk_verification_account_more_info
        )
    }

    override fun createLinkedToAnotherAccount(): LinkedToAnotherAccount {
        return LinkedToAnotherAccount(
            R.string.vk_verification_account_esia_account_is_busy_title
        )
    }

    /**
     * The subtitle and sync resources come first. migrationItems is passed through unchanged, so
     * an empty list reaches DataNotMatch as it is.
     */
    override fun createDataNotMatch(migrationItems: List<VkVerificationAccountContentState.MigrationData>): DataNotMatch {
        return DataNotMatch(
            R.string.vk_verification_account_esia_data_not_match_subtitle,
            R.string.vk_vefification_account_esia_sync,
            migrationItems
        )
    }
}
