// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.ui): called members only.
package com.vk.api.sdk.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a sign-in link and waits for the redirect back: a start intent (as the subclass tells)
 * opens its data link; the redirect that comes back as a new intent becomes the activity's result.
 */
abstract class VKBaseAuthActivity : Activity() {
    private var started = false

    protected abstract fun isIntentWithAuthRequest(intent: Intent?): Boolean

    protected abstract fun handleStartAuth(oauthUri: Uri): Boolean

    protected abstract fun handleRedirectUri(redirectUri: Uri): Intent?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        started = savedInstanceState?.getBoolean(KEY_STARTED) ?: false
        if (!started) {
            val uri = intent?.data
            started = uri != null && isIntentWithAuthRequest(intent) && handleStartAuth(uri)
            if (!started) finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val result = intent?.data?.let(::handleRedirectUri)
        setResult(if (result != null) RESULT_OK else RESULT_CANCELED, result)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_STARTED, started)
    }

    private companion object {
        const val KEY_STARTED = "vk_auth_started"
    }
}
