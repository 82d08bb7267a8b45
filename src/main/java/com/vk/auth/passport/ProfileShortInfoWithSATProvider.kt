/*
 * Loads the short profile and checks the superapp token (SAT), recovering once from a rejected
 * token. createProfileData reads a token from the shared VkSuperappTokenManager and fetches the
 * profile with it, or through loadUserInfo when there is none. Requests failing with a SAT error
 * report that token to the manager, and the public methods then repeat the work once with forceNew
 * set. The token travels with the profile so validateSAT can reuse it.
 */
package com.vk.auth.passport

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkSuperappTokenManager
import com.vk.auth.passport.VkPassportContract.ProfileProviderData
import com.vk.core.util.Optional
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import com.vk.superapp.bridges.getSuperappApi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileShortInfoWithSATProvider : VkPassportContract.ProfileProvider {

    private val superappTokenManager: VkSuperappTokenManager = VkClientAuthLib.superappTokenManager

    private fun createProfileData(forceNew: Boolean): Single<ProfileProviderData> {
        // fromCallable defers the token read until subscription, so each retry asks the manager
        // again, and subscribeOn moves that read onto the io scheduler.
        return getSuperappTokenSingle(forceNew)
            .subscribeOn(Schedulers.io())
            .flatMap { token ->
                val superappToken = token.value
                val profileInfoSingle = if (superappToken != null) {
                    getSuperappApi().account.sendGetProfileShortInfo(superappToken = superappToken)
                        .invalidateOnSatError(superappToken)
                } else {
                    VkClientAuthLib.authModel.loadUserInfo()
                }
                profileInfoSingle.map { ProfileProviderData(it, superappToken) }
            }
    }

    private fun getSuperappTokenSingle(forceNew: Boolean): Single<Optional<String>> {
        return Single.fromCallable { Optional.of(superappTokenManager.getSuperappToken(forceNew)) }
    }

    override fun getProfileShortInfo(): Single<ProfileProviderData> {
        return createProfileData(forceNew = false).onErrorResumeNext { error ->
            if (error.isSATError()) return@onErrorResumeNext createProfileData(forceNew = true)
            return@onErrorResumeNext Single.error<ProfileProviderData>(error)
        }
    }

    override fun validateSAT(
        data: ProfileProviderData
    ): Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> {
        val token = data.superappToken
        // With no stored token there is nothing to validate, so the caller gets an
        // IllegalStateException instead of a request.
        if (token == null) {
            return Single.error<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>>(
                IllegalStateException("SAT is null")
            )
        }

        return getSuperappApi().auth.validateSuperappToken(token = token)
            .invalidateOnSatError(token)
            .map { it to data }
            .onErrorResumeNext { e ->
                if (e.isSATError()) {
                    // Fetch a fresh token and validate it instead of the rejected one
                    return@onErrorResumeNext createProfileData(forceNew = true).flatMap { newData ->
                        val newToken = newData.superappToken
                        if (newToken != null) {
                            getSuperappApi().auth.validateSuperappToken(token = newToken)
                                .invalidateOnSatError(newToken)
                                .map { it to newData }
                        } else {
                            // A forced reload that still has no token, where the profile came from
                            // loadUserInfo, ends with the original SAT error.
                            Single.error<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>>(e)
                        }
                    }
                }
                return@onErrorResumeNext Single.error<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>>(e)
            }
    }

    private fun <T : Any> Single<T>.invalidateOnSatError(token: String): Single<T> {
        // Side effect only: the error still propagates after the manager is told, so callers
        // decide whether to retry.
        return this.doOnError { error ->
            if (error.isSATError()) superappTokenManager.onInvalidSuperappToken(token)
        }
    }

    companion object {
        /**
         * Counts only API execution errors with code 100 whose message contains "SAT"; a null
         * message or another code does not match.
         */
        fun Throwable.isSATError(): Boolean =
            (this is VKApiExecutionException && this.code == 100 && this.errorMsg?.contains("SAT") == true)
    }
}
