/*
 * Authentication model that installs a successful auth result as the active credentials, then
 * loads the short profile and records the account on the device. afterSuccessAuth drives the main
 * path: it clears earlier credentials and stored accounts, sets the new credentials on both
 * SuperappApiCore and VK, and then runs loadUserInfo. The profile is saved to client storage, and
 * the account is added to the account manager before the stream completes. The model also handles
 * avatar upload, the legal links and a persisted ads-acceptance choice. Configuration values are
 * copied from AuthModelData once, at construction.
 */
package com.vk.auth.main

import android.content.Context
import android.net.Uri
import android.util.Log
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.auth.DefaultAuthModel
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.api.commands.UploadAvatarCommand
import com.vk.auth.api.models.AuthResult
import com.vk.auth.exchangetoken.ExchangeTokenHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.core.util.EnumUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

open class VkClientAuthModel(
    context: Context,
    data: VkClientAuthLibConfig.AuthModelData
) : DefaultAuthModel(context) {

    override val libverifyInfo: VkClientLibverifyInfo = data.libverifyInfo
    override val useEsiaTestDomain: Boolean = data.useEsiaTestDomain
    internal val clientSecret: String = data.clientSecret
    private val ignoreSuccessAuth = data.ignoreSuccessAuth
    private val avatarUploadBlocking = data.isAvatarUploadBlocking
    override val customTermsLinks: () -> List<TermsLink>
        get() = VkClientAuthLib.legalInfo.customLinks
    /**
     * The factory runs only once, on first access. The repository may be null, so every use goes
     * through a safe call and is skipped when none is available.
     */
    private val accountManagerRepositoryLazy = lazy { AccountManagerFactory().repository() }
    internal val accountManagerRepository: AccountManagerRepository?
        get() = accountManagerRepositoryLazy.value

    /**
     * Persisted as the enum name under a fixed key and matched case-insensitively on read. When
     * nothing is stored, or the lookup gives null, the getter falls back to UNKNOWN.
     */
    override var emailAdsAcceptance: EmailAdsAcceptance
        get() {
            val storedValue =
                VkClientAuthLib.apiConfig.keyValueStorage.get("__VkConnect_AdsAcceptance__")
            return storedValue?.let {
                EnumUtils.findByNameIgnoreCase<EmailAdsAcceptance>(it)
            } ?: EmailAdsAcceptance.UNKNOWN
        }
        set(value) {
            VkClientAuthLib.apiConfig.keyValueStorage.put("__VkConnect_AdsAcceptance__", value.name)
        }

    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        // With ignoreSuccessAuth set, no credentials or accounts are touched; the caller just gets
        // one INVALID value, delivered on the main thread.
        if (ignoreSuccessAuth) {
            return Observable.just(VkAuthExchangeLoginData.INVALID).observeOn(AndroidSchedulers.mainThread())
        }
        // Drop the previous credentials and stored accounts
        VK.logout()
        SuperappApiCore.apiManager.setCredentials(emptyList())
        VK.setCredentials(emptyList())
        // Each stored account is cleared by uid, so the account added below is not left beside
        // older ones.
        accountManagerRepository?.getAllAccounts()?.forEach {
            accountManagerRepository?.clearAccount(it.uid)
        }

        // Apply the credentials of the new auth result
        SuperappApiCore.apiManager.setCredentials(
            listOf(
                VKApiCredentials(
                    authResult.accessToken,
                    authResult.secret,
                    authResult.expiresIn,
                    System.currentTimeMillis(),
                    authResult.uid
                )
            )
        )
        // The same token, secret and expiry go to both API layers, each stamped with the current
        // time, before the profile request below is built.
        VK.setCredentials(
            authResult.uid,
            authResult.accessToken,
            authResult.secret,
            authResult.expiresIn,
            System.currentTimeMillis(),
            true
        )
        // Built up front so the doOnNext below can look up an exchange token for the new uid.
        val exchangeTokenHelper = ExchangeTokenHelper(
            accountManagerRepository,
            AuthLibBridge.exchangeTokenRepository
        )
        // The profile only supplies the account name, and a null fullName becomes an empty string.
        // Each emission is mapped to INVALID, and the bad-token flag is reset only when the stream
        // completes without error.
        return loadUserInfo()
            .toObservable()
            .doOnNext {
                accountManagerRepository?.addAccountToAccountManager(
                    AccountManagerData(
                        uid = authResult.uid,
                        name = it.fullName.orEmpty(),
                        accessToken = authResult.accessToken,
                        secret = authResult.secret,
                        expiresInSec = authResult.expiresIn,
                        trustedHash = authResult.trustedHash,
                        createdMs = System.currentTimeMillis(),
                        ordinal = 0,
                        exchangeToken = exchangeTokenHelper.getExchangeTokenById(authResult.uid)
                    )
                )
            }
            .map { VkAuthExchangeLoginData.INVALID }
            .doOnComplete { VkClientAuthLib.setBadAccessTokenRemoved(appContext) }
    }

    /**
     * The country code is ignored; the client-configured link is returned for every country, and
     * getTermsLink below does the same.
     */
    override fun getPrivacyLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.clientPrivacyPolicyLink
    }

    override fun getTermsLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.clientUserAgreementLink
    }

    override fun isNeedCookiesForService(): Boolean {
        return VkClientAuthLib.isNeedCookiesForService
    }

    /**
     * The fetched profile is saved to client storage on the computation scheduler, so the save
     * finishes before the subscriber receives the profile on the main thread.
     */
    fun loadUserInfo(): Single<ProfileShortInfo> {
        return superappApi
            .account
            .sendGetProfileShortInfo()
            .observeOn(Schedulers.computation())
            .doOnSuccess { VkClientAuthLib.clientStorage.saveProfileInfo(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun logout(): Observable<Boolean> {
        return superappApi.auth.logout()
    }

    /**
     * In blocking mode the calling thread waits until the upload and the profile reload finish. In
     * both modes errors are only logged, never passed back to the caller.
     */
    override fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri) {
        val commandObservable = uploadAvatarAndLoadUserInfo(authResult, avatarFileUri)
        if (avatarUploadBlocking) {
            commandObservable.blockingSubscribe(
                { },
                { Log.e("AuthLib", "", it) }
            )
        } else {
            commandObservable.subscribe(
                { },
                { Log.e("AuthLib", "", it) }
            )
        }
    }

    /**
     * The upload runs first, and only after it emits is the profile reloaded, so the stored
     * profile is refreshed after the new avatar is sent.
     */
    private fun uploadAvatarAndLoadUserInfo(
        result: AuthResult,
        uri: Uri
    ): Observable<ProfileShortInfo> {
        return UploadAvatarCommand(
            uid = result.uid,
            uri = uri.toString(),
            cacheDir = appContext.cacheDir
        ).toUiObservable().flatMap { loadUserInfo().toObservable() }
    }

    /**
     * Unlike the other overload, this one passes the extra query parameters, skips the profile
     * reload and hands the observable back to the caller.
     */
    override fun uploadAvatar(
        uid: UserId,
        avatarFileUri: String,
        additionalQueryParams: Map<String, Int>?
    ): Observable<Unit> {
        return UploadAvatarCommand(
            uid = uid,
            uri = avatarFileUri,
            additionalQueryParams = additionalQueryParams,
            cacheDir = appContext.cacheDir
        ).toUiObservable()
    }

    companion object
}
