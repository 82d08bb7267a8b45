/*
 * Trampoline activity that runs one VK external sign-in. startForResult packs the start parameters
 * into extras and puts the target URI in the intent data. The start flag marks the intent as an
 * auth request, and handleStartAuth remembers the uuid, code verifier and state before opening the
 * URI through VkExternalOauthManager. When the redirect arrives, those remembered values go with
 * it to the manager, which builds the result intent. The values survive recreation through the
 * saved instance state.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vk.api.sdk.ui.VKBaseAuthActivity

/**
 * This activity helps to start OAuth procedure using the VK application.
 *
 * Activity expects to receive an Intent with 'startForResult' method only
 */
internal class VkExternalOauthActivity : VKBaseAuthActivity() {

    companion object {
        /**
         * The uuid, code verifier and state keys are reused as saved-state keys in onCreate and
         * onSaveInstanceState.
         */
        private const val EXTRA_START_AUTH = "startAuth"
        private const val EXTRA_UUID = "uuid"
        private const val EXTRA_CODE_VERIFIER = "codeVerifier"
        private const val EXTRA_STATE = "state"
        private const val EXTRA_OPEN_URI_IN_APP = "openUriInApp"

        fun startForResult(activity: Activity, params: VkExternalOauthStartParams, requestCode: Int) {
            Intent(activity, VkExternalOauthActivity::class.java)
                .putExtra(EXTRA_START_AUTH, true)
                .putExtra(EXTRA_OPEN_URI_IN_APP, params.openUriInApp)
                .putExtra(EXTRA_UUID, params.uuid)
                .putExtra(EXTRA_CODE_VERIFIER, params.codeVerifier)
                .putExtra(EXTRA_STATE, params.state)
                .setData(params.uri)
                .let { activity.startActivityForResult(it, requestCode) }
        }
    }

    private var authUuid: String? = null
    private var authCodeVerifier: String? = null
    private var authState: String? = null

    /**
     * A null intent or a missing flag counts as no auth request.
     */
    override fun isIntentWithAuthRequest(intent: Intent?): Boolean =
        intent?.getBooleanExtra(EXTRA_START_AUTH, false) ?: false

    override fun handleStartAuth(oauthUri: Uri): Boolean {
        // These values are kept so they can be handed back with the redirect later. Each one is
        // null if its extra was not supplied.
        authUuid = intent?.getStringExtra(EXTRA_UUID)
        authCodeVerifier = intent?.getStringExtra(EXTRA_CODE_VERIFIER)
        authState = intent?.getStringExtra(EXTRA_STATE)
        // The value returned by startVkAuth is passed back to the base class unchanged.
        return VkExternalOauthManager.startVkAuth(
            activity = this,
            uri = oauthUri,
            openInApp = intent?.getBooleanExtra(EXTRA_OPEN_URI_IN_APP, false) ?: false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are restored before super.onCreate, so they are already set for anything the
        // base class does during creation. On a fresh start the bundle is null, so they stay null
        // until handleStartAuth.
        authUuid = savedInstanceState?.getString(EXTRA_UUID)
        authCodeVerifier = savedInstanceState?.getString(EXTRA_CODE_VERIFIER)
        authState = savedInstanceState?.getString(EXTRA_STATE)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisted so that a recreated activity can still pair the redirect with its uuid,
        // verifier and state.
        outState.putString(EXTRA_UUID, authUuid)
        outState.putString(EXTRA_CODE_VERIFIER, authCodeVerifier)
        outState.putString(EXTRA_STATE, authState)
    }

    /**
     * The redirect is paired with the values stored at start. A null result from the manager is
     * returned as is.
     */
    override fun handleRedirectUri(redirectUri: Uri): Intent? =
        VkExternalOauthManager.getExternalAuthResultIntent(
            redirectUri = redirectUri,
            realUuid = authUuid,
            realCodeVerifier = authCodeVerifier,
            realState = authState
        )

}
