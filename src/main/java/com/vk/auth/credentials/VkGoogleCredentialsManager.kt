/*
 * Implements the credentials manager on the Google Play services Credentials API. A loader
 * requests saved password credentials through the fragment's activity. A saver stores credentials
 * through an activity. When either call fails with a resolvable error, it starts the system screen
 * under the caller's requestCode and calls neither listener, so the caller must read the result
 * itself. Deletion uses the application context and only logs the outcome. Funnel events mark each
 * load suggestion and each load failure.
 */
package com.vk.auth.credentials

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.utils.VKCLogger

internal class VkGoogleCredentialsManager(context: Context) : VkCredentialsManager {

    /**
     * Only the application context is kept, and delete uses it because deletion shows no UI.
     */
    private val appContext = context.applicationContext

    override fun createLoader(fragment: Fragment): VkCredentialsManager.Loader {
        return GoogleLoader(fragment = fragment)
    }

    override fun createSaver(activity: Activity): VkCredentialsManager.Saver {
        return GoogleSaver(activity = activity)
    }

    override fun delete(credentials: VkAuthCredentials) {
        // The caller gets no callback, and success or failure is only logged by
        // onCredentialDeleted.
        Credentials.getClient(appContext, CredentialsOptions.Builder().build()).delete(
            credentials.toGoogleCredentials()
        ).addOnCompleteListener {
            onCredentialDeleted(it)
        }
    }

    private inner class GoogleSaver(private val activity: Activity) : VkCredentialsManager.Saver {
        override fun saveCredentials(
            requestCode: Int,
            credentials: VkAuthCredentials,
            successListener: () -> Unit,
            failListener: (Throwable?) -> Unit
        ) {
            // A new client is built on each save, with the save dialog forced on.
            val credentialsClient = Credentials.getClient(
                activity, CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build()
            )
            credentialsClient.save(
                credentials.toGoogleCredentials()
            ).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    log("credential save finished with success")
                    successListener()
                } else {
                    val exception = task.exception
                    if (exception is ResolvableApiException) {
                        try {
                            // The user's choice comes back to the activity's onActivityResult
                            // under requestCode. successListener is not called from here.
                            activity.startIntentSenderForResult(exception.resolution.intentSender, requestCode, null, 0, 0, 0, null)
                        } catch (e: Throwable) {
                            failListener(e)
                        }
                    } else {
                        // The exception may be null, which is why the listener accepts Throwable?.
                        failListener(exception)
                    }
                }
            }
        }
    }

    private inner class GoogleLoader(private val fragment: Fragment) : VkCredentialsManager.Loader {

        override fun extractCredentialsFromActivityResult(data: Intent): VkAuthCredentials? {
            // Returns null when the Intent has no credential under Credential.EXTRA_KEY.
            val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
            return credential?.toAuthCredentials()
        }

        override fun showCredentialsSelector(
            requestCode: Int,
            credentialsSelectListener: (VkAuthCredentials) -> Unit,
            failListener: (Throwable?) -> Unit
        ) {
            // This event is recorded before every request, whatever the outcome.
            RegistrationFunnel.onSmartLockUseSuggest()
            val credentialsClient = Credentials.getClient(
                fragment.requireActivity(),
                CredentialsOptions.Builder().build()
            )
            // Only password-based credentials are requested.
            credentialsClient.request(CredentialRequest.Builder().setPasswordLoginSupported(true).build())
                .addOnCompleteListener { task: Task<CredentialRequestResponse?> ->
                    if (task.isSuccessful) {
                        // A successful task is assumed to carry both a response and a credential.
                        val credential = task.result!!.credential!!
                        log("credential load finished with success (${credential.id})")
                        credentialsSelectListener(credential.toAuthCredentials())
                    } else {
                        log("credential load failed (${task.exception})")
                        val exception = task.exception
                        if (exception is ResolvableApiException) {
                            val resolvable: ResolvableApiException = exception
                            try {
                                val resolution = resolvable.resolution
                                // The fragment starts the screen, so the result is delivered to
                                // its onActivityResult, where extractCredentialsFromActivityResult
                                // is expected to read it.
                                fragment.startIntentSenderForResult(resolution.intentSender, requestCode, null, 0, 0, 0, null)
                            } catch (e: Throwable) {
                                // The cancel event is recorded only on failure paths, not when a
                                // resolution screen opens.
                                RegistrationFunnel.onSmartLockUseCanceled()
                                failListener(e)
                            }
                        } else {
                            RegistrationFunnel.onSmartLockUseCanceled()
                            failListener(exception)
                        }
                    }
                }
        }
    }

    private fun log(s: String) {
        VKCLogger.d("Smart lock: $s")
    }

    private fun onCredentialDeleted(response: Task<*>) {
        if (response.isSuccessful) {
            log("credential deleted")
        } else {
            VKCLogger.e("Smart lock: credential failed to delete", response.exception)
        }
    }

    companion object {
        /**
         * The credential id becomes the username, the reverse of toGoogleCredentials.
         */
        private fun Credential.toAuthCredentials(): VkAuthCredentials {
            return VkAuthCredentials(id, password)
        }

        // The password is only attached when present
        private fun VkAuthCredentials.toGoogleCredentials(): Credential {
            // The username becomes the credential id, which is also the identifier used when
            // deleting.
            val builder = Credential.Builder(username)
            if (!password.isNullOrEmpty()) {
                builder.setPassword(password)
            }
            return builder.build()
        }
    }
}
