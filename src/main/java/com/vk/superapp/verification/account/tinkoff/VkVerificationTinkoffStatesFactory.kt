/*
 * Builds each result screen state of the Tinkoff verification flow with that service's string
 * resources. The presenter calls these methods when a request ends or a button is pressed. Only
 * createDataNotMatch carries data beyond resource ids: the migration items, which are passed
 * through as received.
 */
package com.vk.superapp.verification.account.tinkoff

import com.vk.superapp.verification.account.R
import com.vk.superapp.verification.account.VkVerificationAccountContentState

class VkVerificationTinkoffStatesFactory : VkVerificationAccountContentState.ServiceStatesFactory {
    override fun createLinkedToAnotherAccount() =
        VkVerificationAccountContentState.LinkedToAnotherAccount(
            R.string.vk_verification_account_tinkoff_account_is_busy_title
        )

    override fun createNotAvailable() =
        VkVerificationAccountContentState.NotAvailable(
            R.string.vk_verification_account_tinkoff_not_available_title
        )

    /**
     * The second argument is null here, whereas SuccessfulConnect gets both a title and a subtitle
     * resource.
     */
    override fun createNotVerified() =
        VkVerificationAccountContentState.NotVerified(
            R.string.vk_verification_account_tinkoff_account_not_verified_title,
            null
        )

    override fun createSuccessfulConnect() =
        VkVerificationAccountContentState.SuccessfulConnect(
            R.string.vk_verification_account_successful_connect_tinkoff_titile,
            R.string.vk_verification_account_successful_connect_tinkoff_subtitile
        )

    /**
     * The list is used as given; the presenter may pass an empty one from its primary button
     * handler.
     */
    override fun createDataNotMatch(migrationItems: List<VkVerificationAccountContentState.MigrationData>) =
        VkVerificationAccountContentState.DataNotMatch(
            R.string.vk_verification_account_tinkoff_data_not_match_subtitle,
            R.string.vk_vefification_account_tinkoff_sync,
            migrationItems
        )
}
