/*
 * Decides whether passkey sign-in can be offered. The hardware check combines an SDK version bound
 * with Google Play services availability. The service check also needs
 * AuthLibBridge.isPasskeyConfigured.
 */
package com.vk.auth.passkey

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.auth.internal.AuthLibBridge

object PasskeyNativeAvailabilityResolver {

    /**
     * Lazy, so AuthLibBridge.appContext is read on the first check, not when the object is
     * created.
     */
    private val appContext: Context by lazy { AuthLibBridge.appContext }

    fun isPasskeyAvailableByHardware(): Boolean {
        val isPasskeySupported = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU)
        return isPasskeySupported && GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }

    fun isPasskeyConfiguredByService(): Boolean {
        // The configuration flag is checked first, and the hardware check runs only when it is
        // true.
        return AuthLibBridge.isPasskeyConfigured && isPasskeyAvailableByHardware()
    }
}
