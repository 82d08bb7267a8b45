/*
 * Turns a failed request into a FillBalanceUrl that carries the error's localized message and, for
 * validation-required API errors, a URL to open.
 */
package com.vk.superapp.api.contract.mappers.store

import com.vk.api.sdk.VKHost
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.api.dto.store.FillBalanceUrl

internal class FillBalanceUrlMapper {

    companion object {
        private const val PURCHASE_PAGES_URL_FORMAT = "https://m.%s/payments?act=buy_votes"
    }

    fun map(throwable: Throwable): FillBalanceUrl {
        val extra = if (throwable is VKApiExecutionException && throwable.isValidationRequired) {
            throwable.extra
        } else {
            null
        }
        // The URL comes from the error's validation_url extra, falling back to the buy-votes page
        // on the current VK host. It is null for any other error.
        val validationUrl = extra?.let {
            val defaultUrl = String.format(
                PURCHASE_PAGES_URL_FORMAT,
                VKHost.getHost()
            )
            it.getString("validation_url", defaultUrl)
        }
        return FillBalanceUrl(
            url = validationUrl,
            title = throwable.localizedMessage
        )
    }
}
