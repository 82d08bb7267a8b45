/*
 * Builds the same set of verification screen states as the esia factory, but with this service's
 * own string resources. Each call returns a new state made only from fixed resource IDs, plus the
 * caller's migration list for the data mismatch case. Nothing is cached or shared between calls,
 * so the methods can be called in any order.
 */
package com.vk.superapp.verification.account.sber

import com.vk.superapp.verification.account.R
import com.vk.superapp.verification.account.VkVerificationAccountContentState.DataNotMatch
import com.vk.superapp.verification.account.VkVerificationAccountContentState.LinkedToAnotherAccount
import com.vk.superapp.verification.account.VkVerificationAccountContentState.MigrationData
import com.vk.superapp.verification.account.VkVerificationAccountContentState.NotAvailable
import com.vk.superapp.verification.account.VkVerificationAccountContentState.NotVerified
import com.vk.superapp.verification.account.VkVerificationAccountContentState.ServiceStatesFactory
import com.vk.superapp.verification.account.VkVerificationAccountContentState.SuccessfulConnect

class VkVerificationSberStatesFactory : ServiceStatesFactory {
    override fun createSuccessfulConnect(): SuccessfulConnect {
        return SuccessfulConnect(
            R.string.vk_verification_account_successful_connect_sber_titile,
            R.string.vk_verification_account_successful_connect_sber_subtitile
        )
    }

    override fun createNotAvailable(): NotAvailable {
        return NotAvailable(R.string.vk_verification_account_sber_not_available_title)
    }

    /**
     * Passes null where the esia factory gives a more-info resource, so this state carries only
     * its title resource.
     */
    override fun createNotVerified(): NotVerified {
        return NotVerified(
            R.string.vk_verification_account_sber_account_not_verified_title,
            null
        )
    }

    override fun createLinkedToAnotherAccount(): LinkedToAnotherAccount {
        return LinkedToAnotherAccount(
            R.string.vk_verification_account_sber_account_is_busy_title
        )
    }

    /**
     * The subtitle and sync resources come first. migrationItems is passed through unchanged,
     * whether it is empty or not.
     */
    override fun createDataNotMatch(migrationItems: List<MigrationData>): DataNotMatch {
        return DataNotMatch(
            R.string.vk_verification_account_sber_data_not_match_subtitle,
            R.string.vk_vefification_account_sber_sync,
            migrationItems
        )
    }
}
