/*
 * Fetches the data needed to offer login through an exchange token. It runs three API calls with
 * the given token: exchange tokens, the current user with a 100px photo, and account info with
 * country. It merges their results into one VkAuthExchangeLoginData. onExecute can first make that
 * token the manager's only credentials, then blocks until all three calls finish. Any failure goes
 * through tryToThrowBanException.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.generated.account.dto.AccountGetInfoFieldsDto
import com.vk.api.generated.account.dto.AccountInfoDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKApiManager
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.generated.users.UsersService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Token fields feed both the optional credentials install and the per-call auth override;
 * shouldSetSingleCreds defaults to true, so by default the manager's credentials are replaced.
 */
internal class AuthGetExchangeLoginDataCommand(
    private val accessToken: String,
    private val secret: String?,
    private val expiresInSec: Int,
    private val createdMs: Long,
    private val shouldSetSingleCreds: Boolean = true
) : ExchangeLoginDataApiCommand() {

    /**
     * The three method calls are built once per command instance and are only sent in onExecute.
     */
    private val authTokenCall = AuthService().authGetExchangeToken()
    private val userInfoCall = UsersService().usersGet(fields = listOf(UsersFieldsDto.PHOTO_100))
    private val accountInfoCall = AccountService().accountGetInfo(fields = listOf(AccountGetInfoFieldsDto.COUNTRY))

    /**
     * Runs this command through the core api manager under a fixed tag and exposes the result as
     * an observable.
     */
    fun toUiObservable(): Observable<VkAuthExchangeLoginData> {
        return toUiObservable(SuperappApiCore.apiManager, null, tag = "AuthGetExchangeLoginData")
    }

    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        // Optionally install the given token as the api manager's only credentials
        if (shouldSetSingleCreds) {
            manager.setCredentials(
                listOf(
                    VKApiCredentials(
                        accessToken = accessToken,
                        secret = secret,
                        expiresInSec = expiresInSec,
                        createdMs = createdMs,
                        UserId.DEFAULT
                    )
                )
            )
        }
        val data: VkAuthExchangeLoginData
        try {
            // Each call overrides auth with the same token and secret, so the requests use it even
            // when shouldSetSingleCreds is false.
            val authTokenSingle: Single<AuthGetExchangeTokenResponseDto> = authTokenCall.toWebApiRequest()
                .overrideAuth(accessToken, secret)
                .toUiSingle()
            val userInfoSingle: Single<List<UsersUserFullDto>> = userInfoCall.toWebApiRequest()
                .overrideAuth(accessToken, secret)
                .toUiSingle()
            val accountInfoSingle: Single<AccountInfoDto> = accountInfoCall.toWebApiRequest()
                .overrideAuth(accessToken, secret)
                .toUiSingle()
            // zip emits only after all three Singles succeed; blockingGet waits on the executing
            // thread and turns the first failure into an exception caught below.
            data = Single.zip(
                authTokenSingle, userInfoSingle, accountInfoSingle, LoginDataBuilder
            ).blockingGet()
        } catch (t: Throwable) {
           // tryToThrowBanException always throws, so this return never yields a value and only
           // lets the catch branch type-check.
           return tryToThrowBanException(t)
        }
        return data
    }

    private object LoginDataBuilder :
        Function3<AuthGetExchangeTokenResponseDto, List<UsersUserFullDto>, AccountInfoDto, VkAuthExchangeLoginData> {

        override fun invoke(
            response: AuthGetExchangeTokenResponseDto,
            users: List<UsersUserFullDto>,
            accountInfo: AccountInfoDto
        ): VkAuthExchangeLoginData {
            // Only the first user is used; with users [id 5] and tokens [(7, t1), (5, t2)] the
            // chosen token is t2, and with no match the result stays null.
            val user = users.firstOrNull()
            val exchangeToken =
                response.usersExchangeTokens.orEmpty().firstOrNull { it.userId == user?.id }?.commonToken
            val data = if (user != null && exchangeToken != null) {
                val name = user.firstName.orEmpty()
                val lastname = user.lastName.orEmpty()
                // fullName joins both names with one space, and a null last name becomes empty, so
                // it leaves a trailing space.
                VkAuthExchangeLoginData(
                    name = name,
                    photo = user.photo100,
                    exchangeToken = exchangeToken,
                    fullName = "$name $lastname"
                )
            } else {
                null
            }
            // A missing user or token raises EmptyDataException, which inside zip reaches the
            // catch in onExecute like any other failure.
            return data ?: throw EmptyDataException("AuthGetExchangeLoginDataCommand: exchange token or user info is null. Exchange token is null? ${exchangeToken == null}; User info is null? ${user == null}")
        }

    }
}
