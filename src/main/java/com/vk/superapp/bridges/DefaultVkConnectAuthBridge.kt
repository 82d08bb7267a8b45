/*
 * Supplies a SuperappAuthBridge that reads session and profile data from VkClientAuthLib and
 * forwards logout and token updates to it. When no access token is held, getAuth returns a
 * placeholder AuthData instead of null. Both openAuth overloads show the same fast-login bottom
 * sheet on a fragment manager taken from the caller. Ban and deactivation info are plain mutable
 * fields kept only on this instance.
 */
package com.vk.superapp.bridges

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.WebLogger

internal open class DefaultVkConnectAuthBridge : SuperappAuthBridge {

    /**
     * VK Pay is reported as enabled, and both endpoint versions return the same host.
     */
    override val settings = object : SuperappAuthBridge.Settings {
        private val enabled: Boolean = true
        override fun getVkPayEnabled() = enabled
        override fun getVkPayEndpoint(): String = "web-view.vkpay.io"
        override fun getVkPayEndpointV2(): String = "web-view.vkpay.io"
    }

    override fun getAuth(context: SuperappContext?): AuthData {
        WebLogger.d("DefaultVkConnectAuthBridge.getAuth was called.")

        // When a token exists, its fields are copied into AuthData. Otherwise the result has an
        // empty token, UserId.DEFAULT, no secret and zero expiry and creation time, so callers
        // never get null.
        return VkClientAuthLib.accessToken?.run {
            AuthData(accessToken, userId, secret, expiresInSec, createdMs)
        } ?: AuthData("", UserId.DEFAULT, null, 0, 0)
    }

    /**
     * This getter and the three below return null when VkClientAuthLib has no profile loaded.
     */
    override fun getAvatarUrl(): String? = VkClientAuthLib.profileInfo?.photo200

    override fun getFullName(): String? = VkClientAuthLib.profileInfo?.fullName

    override fun getFirstName(): String? = VkClientAuthLib.profileInfo?.firstName

    override fun getPhone(): String? = VkClientAuthLib.profileInfo?.phone

    override fun logout(reason: LogoutReason, userId: UserId) {
        // Only the reason is passed on, and userId is ignored.
        VkClientAuthLib.logout(reason = reason)
    }

    override fun openAuth(
        activity: FragmentActivity, signUpSource: String?, context: SuperappContext?,
    ) {
        // The bottom sheet goes on the activity's support fragment manager with signUpSource, and
        // context is not used.
        VkFastLoginBottomSheetFragment.Builder().show(activity.supportFragmentManager, signUpSource)
    }

    override fun openAuth(
        fragment: Fragment, intentLauncher: (nextStepIntent: Intent) -> Unit, context: SuperappContext?,
    ) {
        // The sheet is attached to the parent fragment manager with no sign-up source, and
        // intentLauncher and context are not used.
        VkFastLoginBottomSheetFragment.Builder().show(fragment.parentFragmentManager, null)
    }

    /**
     * Both fields start as null and are stored only on this bridge.
     */
    override var deactivatedInfo: DeactivatedInfo? = null
    override var banInfo: BanInfo? = null

    override fun updateAccessToken(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        // Values are passed through unchanged to VkClientAuthLib.
        VkClientAuthLib.updateAccessToken(accessToken, secret, expiresInSec, createdMs)
    }
}
