/*
 * Extends a partial or silent auth token by opening an ask-password screen and taking the first
 * event that screen posts on the shared askPasswordBus. A volatile flag, set and cleared around
 * each flow, makes the entry points return a cancel or null at once while a flow is marked active.
 * The callback entry points map bus events onto Callback or SilentTokenCallback methods, and a
 * blocking variant turns them into a VkExtendResult. After a silent extension succeeds, the
 * returned provider hashes are paired with provider info and sent off the main thread.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.extendtoken.PartialTokenValidator
import com.vk.auth.ui.password.askpassword.AskPasswordEvent
import com.vk.auth.ui.password.askpassword.ValidationCancelled
import com.vk.auth.ui.password.askpassword.ValidationDone
import com.vk.auth.ui.password.askpassword.ValidationNewSilent
import com.vk.auth.ui.password.askpassword.ValidationNewUser
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.askPasswordBus
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentTokenProviderInfo
import com.vk.silentauth.client.VkExtendAccessTokenData
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantLock
import kotlin.collections.emptyList
import kotlin.concurrent.withLock

object VkExtendTokenManager {
    /**
     * False from the moment a flow starts until its bus event, its error handler or its finally
     * block sets it back. isReady reports it, and every entry point checks it first.
     */
    @Volatile
    private var extendAllowed = true
    private val lock = ReentrantLock()

    internal fun extendSilentToken(
        context: Context,
        silentAuthInfo: SilentAuthInfo,
        callback: SilentTokenCallback
    ) {
        if (extendAllowed.not()) {
            callback.onTokenExtendCancel()
            return
        }

        // The lock covers only clearing the flag, starting the activity and subscribing. The
        // subscription finishes later, after the lock is released, so the flag alone marks the
        // flow as active.
        lock.withLock {
            extendAllowed = false
            val data = VkExtendSilentTokenData(
                partialToken = silentAuthInfo.token,
                uuid = silentAuthInfo.uuid,
                silentTokenProviderInfoItems = silentAuthInfo.providerInfoItems
            )
            VkAskPasswordActivity.start(context, data)
            // firstOrError takes just the next event. Any event other than ValidationNewSilent
            // counts as a cancel, as does an error.
            askPasswordBus.events
                .firstOrError()
                .subscribe({ event ->
                    if (event is ValidationNewSilent) {
                        val extendedToken = event.authExtendedSilentToken
                        callback.onTokenExtendSuccess(extendedToken)
                        // Runs after the caller has been told of success, so a failure in sending
                        // hashes never reaches the callback.
                        setHashesForProvider(extendedToken, data)
                    } else {
                        callback.onTokenExtendCancel()
                    }
                    // Both handlers reset the flag. Without this, every later call would be
                    // cancelled at the entry check.
                    extendAllowed = true
                }, { error ->
                    callback.onTokenExtendCancel()
                    extendAllowed = true
                })
        }
    }

    fun extendToken(
        context: Context,
        token: String,
        hash: String,
        callback: Callback,
        appId: Int = SuperappApiCore.apiAppId
    ) {
        if (extendAllowed.not()) {
            callback.onTokenExtendCancel()
            return
        }

        lock.withLock {
            extendAllowed = false
            VkAskPasswordActivity.start(context, VkExtendPartialTokenData(token, hash, appId))
            // In this partial-token flow, ValidationNewSilent is reported as a cancel just like
            // ValidationCancelled. Only ValidationNewUser and ValidationDone carry a token back.
            askPasswordBus.events
                .firstOrError()
                .subscribe({ event ->
                    when (event) {
                        is ValidationNewUser -> callback.onNewUserAuthSuccess(event.userId.value, event.newToken)
                        is ValidationDone -> callback.onTokenExtendSuccess(event.newToken)
                        is ValidationNewSilent,
                        is ValidationCancelled -> callback.onTokenExtendCancel()
                    }
                    extendAllowed = true
                }, { error ->
                    callback.onTokenExtendCancel()
                    extendAllowed = true
                })
        }
    }

    /**
     * True when no extension flow is marked active.
     */
    fun isReady(): Boolean = extendAllowed

    /**
     * If the token validates, it is already usable and no screen opens. If the API demands
     * password confirmation, its error supplies the extension hash for extendToken, which still
     * applies the busy check. Any other failure goes to onError.
     */
    fun manualExtendToken(context: Context, token: String, appId: Int, callback: ManualExtendCallback) {
        PartialTokenValidator().getValidateTokenSingle(token)
            .subscribe({
                callback.tokenAlreadyExtended()
            }, { error ->
                if (error is VKApiExecutionException && error.isPasswordConfirmRequired) {
                    extendToken(context, token, error.extensionHash, callback, appId)
                } else {
                    callback.onError(error)
                }
            })
    }

    private fun setHashesForProvider(
        token: VkAuthExtendedSilentToken,
        data: VkExtendSilentTokenData
    ) {
        sendProvidedHashes(token, data.silentTokenProviderInfoItems)
    }

    private fun sendProvidedHashes(
        token: VkAuthExtendedSilentToken,
        providerInfoItems: List<SilentTokenProviderInfo>
    ) {
        VKCLogger.d("[VkExtendTokenManager] start send extended hash")
        // sendHashes runs on the computation scheduler and the outcome is logged on the main
        // thread. Failures are only logged.
        Completable.fromCallable {
            sendHashes(token, providerInfoItems)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ VKCLogger.d("[VkExtendTokenManager] sending extended hash completed successfully") }) {
                VKCLogger.e("[VkExtendTokenManager] sending extended hash failed", it)
            }
    }

    private fun sendHashes(
        token: VkAuthExtendedSilentToken,
        providerInfoItems: List<SilentTokenProviderInfo>
    ) {
        val hashes = token.providedHashes
        val providedUuids = token.providedUuids

        // hashes and providedUuids are read as parallel lists, and mismatched sizes produce an
        // empty list. Example: hashes [h1, h2], uuids [u1, u2], providers holding only u2 gives
        // one entry (h2, u2, …). sendExtendedHash is called even when the list is empty.
        val data: List<VkExtendAccessTokenData> = if (hashes.size != providedUuids.size) {
            emptyList()
        } else {
            hashes.mapIndexedNotNull { index, hash ->
                val providerInfo = providedUuids.getOrNull(index)?.let { uuid ->
                    providerInfoItems.firstOrNull { it.uuid == uuid }
                }
                if (providerInfo == null) {
                    null
                } else {
                    VkExtendAccessTokenData(hash, providerInfo.uuid, providerInfo.applicationProviderPackage, providerInfo.userId)
                }
            }
        }

        VkClientAuthLib.vkSilentAuthInfoProvider.sendExtendedHash(data)
    }

    /**
     * Outcomes of the callback-based partial-token flow. Exactly one method fires per call.
     */
    interface Callback {
        fun onTokenExtendSuccess(newToken: String)
        fun onNewUserAuthSuccess(userId: Long, newToken: String)
        fun onTokenExtendCancel()
    }

    /**
     * Adds the two outcomes of manualExtendToken that never open the screen: token already valid,
     * and validation failed for another reason.
     */
    interface ManualExtendCallback : Callback {
        fun tokenAlreadyExtended()
        fun onError(throwable: Throwable)
    }

    /**
     * Outcomes of the silent flow. Success hands back the whole extended token, including its
     * provided hashes and uuids.
     */
    internal interface SilentTokenCallback {
        fun onTokenExtendSuccess(authExtendedSilentToken: VkAuthExtendedSilentToken)
        fun onTokenExtendCancel()
    }

    /**
     * Result of the blocking extendToken. SuccessAuth also carries the userId when validation
     * signed in a new user rather than extending the old one.
     */
    sealed class VkExtendResult(val accessToken: String, val expiresInSec: Int, val createdMs: Long) {
        class SuccessExtend(accessToken: String, expiresInSec: Int, createdMs: Long) :
            VkExtendResult(accessToken, expiresInSec, createdMs)

        class SuccessAuth(
            val userId: Long, accessToken: String, expiresInSec: Int,
            createdMs: Long
        ) :
            VkExtendResult(accessToken, expiresInSec, createdMs)
    }

    // Blocks the calling thread until the ask-password screen reports a result.
    @Suppress("DEPRECATION")
    fun extendToken(
        context: Context,
        token: String,
        hash: String
    ): VkExtendResult? {
        // Returns null without waiting when another flow is marked active.
        if (extendAllowed.not()) return null

        lock.withLock {
            var result: VkExtendResult? = null
            extendAllowed = false

            try {
                val data = VkExtendPartialTokenData(
                    partialToken = token,
                    hash = hash,
                    appId = SuperappApiCore.apiAppId
                )
                VkAskPasswordActivity.start(context, data)
                var event: AskPasswordEvent? = null
                // Any error from the bus is swallowed, leaving event null and the result null.
                try {
                    event = askPasswordBus
                        .events
                        .blockingFirst()
                } catch (ignored: Throwable) {}
                // ValidationCancelled, ValidationNewSilent or no event at all leave result null.
                if (event is ValidationDone) {
                    result = VkExtendResult.SuccessExtend(
                        event.newToken,
                        event.expiresInSec,
                        event.createdMs
                    )
                } else if (event is ValidationNewUser) {
                    result = VkExtendResult.SuccessAuth(
                        event.userId.value,
                        event.newToken,
                        event.expiresInSec,
                        event.createdMs
                    )
                }
            } finally {
                // Runs even when starting the activity throws, so a failed start does not leave
                // later calls blocked by the flag.
                extendAllowed = true
            }

            return result
        }
    }
}
