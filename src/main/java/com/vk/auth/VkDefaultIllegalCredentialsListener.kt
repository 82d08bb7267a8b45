/*
 * Reacts to API credential failures by logging the superapp user out and recording ban or
 * deactivation details. It can optionally open a ban or passport screen, and then it runs the
 * callback supplied by the caller. Both handlers are synchronized on the instance and use the same
 * skip rules: ignored method names, methods that a subclass marks through isGodMethod, and a
 * missing or blank access token.
 */
package com.vk.auth

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.dto.DeactivatedInfo
import com.vk.superapp.bridges.getSuperappAuth
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import org.json.JSONObject

open class VkDefaultIllegalCredentialsListener(
    protected val context: Context,
    protected val openBanScreenOnUserBanned: Boolean = false,
    protected val openPassportOnUserDeactivated: Boolean = false,
    protected val onIllegalCredentialsAction: () -> Unit = {}
) : VKApiIllegalCredentialsListener {

    protected fun getAccessToken(): String? = getSuperappAuth().getAuth().accessToken

    @Synchronized
    override fun onInvalidCredentials(
        methodName: String?,
        userBanInfo: JSONObject?,
        userId: UserId,
        cause: Throwable?
    ) {
        if (ignoredMethods.contains(methodName) || isGodMethod(methodName)) return
        val token = getAccessToken()
        // Without a current token there is no session to end, so no logout, screen or callback
        // happens.
        if (token.isNullOrBlank()) return
        // The reason stays AT_EXPIRED unless ban JSON is present, in which case it becomes
        // USER_BANNED before logout.
        var reason = LogoutReason.AT_EXPIRED
        val banInfo =
            userBanInfo?.let { json ->
                BanInfo.parse(json).also { info ->
                    getSuperappAuth().banInfo = info
                    reason = LogoutReason.USER_BANNED
                }
            }
        getSuperappAuth().logout(reason)
        // The ban screen needs both the flag and parsed ban info, and SINGLE_TOP keeps the
        // existing instance if that activity is already on top of the stack.
        if (openBanScreenOnUserBanned && banInfo != null) {
            val intent = VkBrowserActivity.createIntent(
                context = context,
                screen = VkAuthBrowserFragment::class.java,
                params = VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivityWithNewTaskFlag(intent)
        }
        onIllegalCredentialsAction()
    }

    @Synchronized
    override fun onUserDeactivated(methodName: String?, userId: UserId) {
        if (ignoredMethods.contains(methodName) || isGodMethod(methodName)) return
        val token = getAccessToken()
        if (token.isNullOrBlank()) return
        getSuperappAuth().logout(LogoutReason.USER_DEACTIVATED)
        // The token read before logout is the one stored in the deactivation info and passed to
        // the passport screen.
        getSuperappAuth().deactivatedInfo = DeactivatedInfo(token)
        if (openPassportOnUserDeactivated) {
            VkClientAuthLib.openPassport(context, token)
        }
        onIllegalCredentialsAction()
    }

    // Subclasses can override this to exempt more methods from logout; by default no method is
    // exempt.
    protected open fun isGodMethod(methodName: String?): Boolean = false

    companion object {
        // Credential errors from these methods never cause a logout
        private val ignoredMethods = arrayOf(
            "auth.logout"
        )
    }
}
