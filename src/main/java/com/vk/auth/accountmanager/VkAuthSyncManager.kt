package com.vk.auth.accountmanager

import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.auth.multiaccount.asAccountManagerData
import com.vk.auth.multiaccount.asVKAccessToken
import com.vk.auth.multiaccount.toVKAccessToken
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Manages the synchronization of account data between AccountManager and the app’s API layer
 * (e.g., VK API).
 *
 * This class performs two key operations:
 * 1. Updates credentials (session data) for the API layer based on the current AccountManager state.
 * 2. Compares AccountManager session data with the superapp’s current session data and writes
 *    the superapp's data back to AccountManager if they differ.
 *
 */
class VkAuthSyncManager(
    private val accountManagerRepository: AccountManagerRepository?,
    private val syncWithInternalAction: SyncWithInternalAction,
    private val sessionStatInteractor: SessionStatInteractor,
    private val exchangeTokenRepository: ExchangeTokenRepository?
) {

    /**
     * Receives the account list already sorted by ordinal, so implementations see accounts in
     * stored order.
     */
    fun interface SyncWithInternalAction {
        fun invoke(authDataAccountManager: List<AccountManagerData>)

        companion object {
            val DEFAULT = SyncWithInternalAction { authDataAccountManagerList ->
                val credentialsList = authDataAccountManagerList.map { authDataAccountManager ->
                    authDataAccountManager.uid to VKApiCredentials(
                        accessToken = authDataAccountManager.accessToken,
                        secret = authDataAccountManager.secret,
                        expiresInSec = authDataAccountManager.expiresInSec,
                        createdMs = authDataAccountManager.createdMs,
                        userId = authDataAccountManager.uid
                    )
                }

                // Each credential stays paired with its uid for VK, while the superapp API manager
                // gets only the credentials, in the same order.
                VK.setCredentials(credentialsList)
                SuperappApiCore.apiManager.setCredentials(
                    credentialsList.map { it.second }
                )
            }
        }
    }

    data class AuthDataInternal(
        val userId: UserId,
        val accessToken: String,
        val secret: String?,
        val username: String,
        val expiresInSec: Int,
        val createdMs: Long,
        val trustedHash: String?,
        val ordinal: Int
    )

    /**
     * Shared across calls, so the funnel event fires at most once per instance even when several
     * threads sync at once.
     */
    private val authDataUsedFlag by lazy { AtomicBoolean(false) }

    /**
     * Synchronizes the current stored session data from AccountManager
     * with the active data from the host application.
     *
     * This method:
     * - Retrieves the full list of saved sessions from AccountManager,
     * - Compares them with the data already managed by the host application,
     * - Applies updates only if the data has actually changed.
     *
     * @return A list of synchronized [VKAccessToken] objects representing the updated session state.
     */
    fun syncAndGetActualAuth(
        authDataInternal: List<AuthDataInternal>,
        updateAccountExecutor: Executor? = null
    ): List<VKAccessToken> {
        // A null repository returns an empty list even when internal sessions exist, so nothing is
        // written back in that case.
        val authDataAccountManager =
            accountManagerRepository?.getAllAccounts()?.sortedBy { it.ordinal } ?: return emptyList()

        return if (authDataInternal.isEmpty() && authDataAccountManager.isEmpty()) {
            // matched
            emptyList()
        } else if (authDataInternal.isEmpty() && authDataAccountManager.isNotEmpty()) {
            // Internal state is empty, so AccountManager data is pushed into the API layer and
            // becomes the returned session set.
            syncWithInternalAction.invoke(authDataAccountManager)
            if (authDataUsedFlag.compareAndSet(false, true)) {
                RegistrationFunnel.onUseAuthDataFromAccountManager()
            }

            // синхронизация авторизации
            authDataAccountManager.toVKAccessToken()
        } else if (authDataAccountManager.isEmpty() && authDataInternal.isNotEmpty()) {
            // AccountManager is empty, so every internal session is written to it; the internal
            // list is returned unchanged.
            addAccounts(authDataInternal, updateAccountExecutor)
            authDataInternal.asVKAccessToken()
        } else {
            // A size mismatch is only reported here; which side wins is decided below by the
            // larger count.
            if (authDataInternal.size != authDataAccountManager.size) {
                val exception = RuntimeException()
                // Captures the current thread's stack rather than the construction site so the
                // report shows the calling path.
                @Suppress("DEPRECATION") exception.stackTrace = Thread.currentThread().stackTrace
                // Trimmed to at most 2000 characters to bound the error payload.
                val stacktrace = exception.stackTraceToString().let { it.substring(0, min(it.length, 2000)) }
                sessionStatInteractor.sendError(
                    mapOf(
                        "action" to "AccountManager authDataInternal.size != authDataExternal.size",
                        "stacktrace" to stacktrace
                    )
                )
            }

            when {
                // AccountManager holds more sessions, so it wins and replaces the API credentials.
                authDataAccountManager.size > authDataInternal.size -> {
                    // возвращаем список того, что лежит в аккаунт-менеджере
                    syncWithInternalAction.invoke(authDataAccountManager)
                    if (authDataUsedFlag.compareAndSet(false, true)) {
                        RegistrationFunnel.onUseAuthDataFromAccountManager()
                    }
                    authDataAccountManager.toVKAccessToken()
                }

                else -> { // когда внутренних данных не меньше
                    // Only accounts present on both sides by uid are compared; internal sessions
                    // with no matching uid are not written here.
                    authDataInternal.forEach { internal ->
                        authDataAccountManager.forEach { am ->
                            if (internal.userId == am.uid && (
                                    internal.username != am.username ||
                                        internal.accessToken != am.accessToken ||
                                        internal.ordinal != am.ordinal)
                            ) {
                                // A differing username, token or ordinal rewrites that account;
                                // secret, expiry and hash differences alone do not.
                                addAccounts(listOf(internal), updateAccountExecutor)
                            }
                        }
                    }
                    authDataInternal.asVKAccessToken()
                }
            }
        }
    }

    private fun addAccounts(list: List<AuthDataInternal>, executor: Executor?) {
        // With an executor the write runs asynchronously and the caller gets its result before it
        // finishes; without one it runs inline.
        executor?.execute {
            addAccounts(list)
        } ?: addAccounts(list)
    }

    private fun addAccounts(list: List<AuthDataInternal>) {
        list.map { authDataInternal ->
            val exchangeToken = exchangeTokenRepository?.getExchangeTokenById(authDataInternal.userId).orEmpty()
            authDataInternal.asAccountManagerData(exchangeToken)
        }.forEach { account ->
            accountManagerRepository?.addAccountToAccountManager(account)
        }
    }
}
