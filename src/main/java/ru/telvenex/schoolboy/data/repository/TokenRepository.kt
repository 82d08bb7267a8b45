package ru.telvenex.schoolboy.data.repository

import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.data.network.request.TokenRequest
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.util.ErrorHandler

/**
 * Keeps the server told which push token this device has.
 */
class TokenRepository @Inject constructor(
    private val api: Api,
    private val errorHandler: ErrorHandler,
    private val localStorage: LocalStorage
) {
    /**
     * With SupervisorJob, one failed registration doesn't cancel the scope, so later calls still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Registers the device's current push token; a different token registered before is
     * unregistered first. Runs in the background, failures are reported silently.
     */
    fun registerTokenWithUnregister() {
        scope.launch {
            try {
                val token = FirebaseMessaging.getInstance().token.await()
                val oldToken = localStorage.fcmToken
                // If unregistering throws, the new token is not registered and the old one stays
                // stored, so the next call tries both again.
                if (oldToken != null && oldToken != token) api.unregisterToken(TokenRequest(oldToken))
                api.registerToken(TokenRequest(token))
                // Stored only after the server accepted it, so a failed registration is retried
                // next time.
                localStorage.fcmToken = token
            } catch (e: Throwable) {
                errorHandler.proceed(SilentError(e))
            }
        }
    }

    /**
     * Stops pushes to this device for the current session.
     */
    suspend fun unregisterToken() {
        // With no stored token nothing is sent.
        val token = localStorage.fcmToken ?: return
        api.unregisterToken(TokenRequest(token))
        // Cleared only after the call succeeds. If it throws, the token stays and the exception
        // reaches the caller.
        localStorage.fcmToken = null
    }
}
