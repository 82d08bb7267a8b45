/*
 * Contract for an external sign-in provider, which launches its own activity and then interprets
 * the returned activity result.
 */
package com.vk.auth.oauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle

interface OAuthProvider {
    fun handleOAuthActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onResult: (OAuthResult) -> Unit
    ): Boolean
    fun startOAuthActivity(activity: Activity, args: Bundle? = null)
}
