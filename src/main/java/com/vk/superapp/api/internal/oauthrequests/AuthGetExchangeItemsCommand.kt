/*
 * Builds the data for an exchange login from an existing session. The caller's token is installed
 * as the API manager's credentials. Then three requests are zipped and waited on: multi-account
 * info, exchange tokens and account info. ExchangeItemsCombiner joins accounts to their tokens by
 * user id. onExecute then splits the joined list into the main account, the one whose id equals
 * userId, and additional personalities. Every failure goes to tryToThrowBanException.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.generated.account.dto.AccountGetInfoFieldsDto
import com.vk.api.generated.account.dto.AccountGetMultiResponseDto
import com.vk.api.generated.account.dto.AccountInfoDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class AuthGetExchangeItemsCommand(
    private val userId: UserId,
    private val accessToken: String,
    private val secret: String?,
    private val expiresInSec: Int,
    private val createdMs: Long
) : ExchangeLoginDataApiCommand() {

    /**
     * profile_type is read later and mapped to AccountProfileType.
     */
    private val accountMultiCall = AccountService().accountGetMulti(
        fields = listOf("first_name", "photo_100", "profile_type")
    )

    /**
     * Supplies one common token per user id. An account with no entry here is dropped from the
     * result.
     */
    private val exchangeTokenCall = AuthService().authGetExchangeToken()

    // Requested together with the other calls; its result is not used
    private val accountInfoCall = AccountService().accountGetInfo(
        fields = listOf(AccountGetInfoFieldsDto.COUNTRY)
    )

    fun toUiObservable(): Observable<VkAuthExchangeLoginData> =
        toUiObservable(SuperappApiCore.apiManager, null, "AuthGetExchangeLoginData")

    @Suppress("DEPRECATION")
    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        // Must run before the requests below are executed so that they are sent with this token.
        // The list holds exactly one credential, built from the constructor values.
        manager.setCredentials(
            vkApiCredentialsList = listOf(
                VKApiCredentials(
                    accessToken = accessToken,
                    secret = secret,
                    expiresInSec = expiresInSec,
                    createdMs = createdMs,
                    userId = userId
                )
            )
        )
        return try {
            val multiAccountI = accountMultiCall.toWebApiRequest().toUiSingle()
            val exchangeItemsI = exchangeTokenCall.toWebApiRequest().toUiSingle()
            val accountInfoI = accountInfoCall.toWebApiRequest().toUiSingle()
            // zip emits only when all three requests succeed, and blockingGet blocks the calling
            // thread until then. Any request error is rethrown here and caught below.
            val exchangeLoginInfoList = Single.zip(multiAccountI, exchangeItemsI, accountInfoI, ExchangeItemsCombiner).blockingGet()
            // Null when the user's own account is absent from the joined list, for example because
            // no exchange token matched it.
            val main = exchangeLoginInfoList.find { it.userId == userId }
            // Every other joined account becomes an additional personality, kept in the order the
            // multi-account response listed them.
            val additional = exchangeLoginInfoList.filter { it.userId != userId }.map {
                VkAuthExchangeLoginData.AdditionalPersonalityData(
                    userId = it.userId,
                    firstName = it.firstName,
                    photo = it.avatarUrl,
                    silentToken = it.exchangeToken,
                    silentTokenType = it.profileType
                )
            }
            // A null main turns into EmptyDataException. It is thrown inside the try, so it also
            // reaches the catch below.
            VkAuthExchangeLoginData(
                mainFirstName = main?.firstName ?: throw EmptyDataException("AuthGetExchangeItemsCommand: main account is null"),
                mainPhoto = main.avatarUrl,
                silentToken = main.exchangeToken,
                silentTokenType = main.profileType,
                additionalPersonalityData = additional,
                mainFullName = main.fullName
            )
        } catch (e: Throwable) {
            // Receives every Throwable from the block, request errors and EmptyDataException
            // alike.
            tryToThrowBanException(e)
        }
    }

    /**
     * One account from the multi-account response paired with its exchange token.
     */
    private data class ExchangeLoginInfo(
        val userId: UserId,
        val profileType: AccountProfileType,
        val avatarUrl: String?,
        val firstName: String,
        val fullName: String,
        val exchangeToken: String
    ) {
        override fun toString(): String =
            "VkAuthExchangeLoginInfo(userId=$userId, profileType=$profileType, avatarUrl=$avatarUrl, " +
                "firstName=$firstName, fullName=$fullName, exchangeToken=$exchangeToken)"
    }

    /**
     * Join step for Single.zip. It walks the accounts, and the account-info result only fills the
     * third slot.
     */
    private object ExchangeItemsCombiner :
        (AccountGetMultiResponseDto, AuthGetExchangeTokenResponseDto, AccountInfoDto) -> ArrayList<ExchangeLoginInfo> {

        override fun invoke(
            accountMulti: AccountGetMultiResponseDto,
            exchangeTokens: AuthGetExchangeTokenResponseDto,
            @Suppress("UNUSED_PARAMETER") accountInfo: AccountInfoDto // unused
        ) = ArrayList<ExchangeLoginInfo>().apply {
            // Example: items for ids 1 and 2, with tokens only for id 1, produce a one-element
            // list holding id 1.
            accountMulti.items.forEach {item ->
                val exchangeToken =
                    exchangeTokens.usersExchangeTokens?.find { it.userId == item.id }?.commonToken
                if(exchangeToken != null) {
                    add(
                        ExchangeLoginInfo(
                            userId = item.id,
                            profileType = AccountProfileType.findByCode(item.profileType?.value) ?: AccountProfileType.NORMAL,
                            avatarUrl = item.photo100,
                            firstName = "${item.firstName}",
                            fullName = "${item.firstName} ${item.lastName}",
                            exchangeToken = exchangeToken
                        )
                    )
                }
            }
        }
    }
}
