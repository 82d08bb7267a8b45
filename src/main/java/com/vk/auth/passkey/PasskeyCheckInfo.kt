/*
 * Parcelable input for the passkey check fragment, carried in its arguments bundle through
 * createArgs.
 */
package com.vk.auth.passkey

import android.os.Parcelable
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasskeyCheckInfo(
    val login: String,
    val sid: String,
    val alternative: PasskeyAlternative,
    val passkeyWebScreen: PasskeyWebAuthScreen
) : Parcelable
