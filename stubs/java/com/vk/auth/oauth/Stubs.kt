// Stand-in for VK SDK classes not in the tree (package com.vk.auth.oauth): called members only.
package com.vk.auth.oauth

import android.content.Context
import android.os.Bundle
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider

/** The outside services that a VK account can be signed in or linked with. */
enum class VkOAuthService {
    VK, FAKE_VK, OK, MAILRU, GOOGLE, ESIA, SBER, TINKOFF, YANDEX, PASSKEY;

    companion object {
        /** The arguments that start VK sign-in with the given provider app or the web page. */
        @JvmStatic
        fun createVkArgs(argument: VkExternalAuthStartArgument): Bundle =
            Bundle().apply { putParcelable("start_argument", argument) }
    }
}

/** Runs the sign-in of an outside service; the stand-in knows none, so callers go on themselves. */
class VkOAuthManager(private val context: Context) {
    fun handleOAuthLogin(service: VkOAuthService, context: Context, args: Bundle?): Boolean = false

    fun handleAdditionalOAuthAuthLogin(service: VkOAuthService, context: Context, args: Bundle?): Boolean = false

    fun handleSilentOAuthLogin(context: Context, silentAuthInfo: SilentAuthInfo): Boolean = false

    /** The services this manager can run: the stand-in runs none. */
    val availableServices: List<VkOAuthService> get() = emptyList()
}

/** The outside services whose buttons the sign-in screens show: those the app's OAuth manager runs. */
class OauthPresenterDelegate(private val context: Context) {
    @get:JvmName("availableOauthServices")
    val availableOauthServices: List<VkOAuthService> get() = getAvailableOauthServices()

    fun getAvailableOauthServices(): List<VkOAuthService> =
        com.vk.auth.internal.AuthLibBridge.oAuthManager?.availableServices.orEmpty()
}

/** Shows what an outside service's sign-in failed with; the sign-up router stays for the screens that follow. */
class OAuthErrorRouter(val router: com.vk.auth.main.SignUpRouter) {
    fun onOAuthSpecificError(
        error: com.vk.superapp.api.exceptions.AuthException.OAuthSpecificException,
        showError: (String) -> Unit,
    ) {
        showError(error.message ?: error.errorType.orEmpty())
    }
}

/** Silent users of an outside service: the stand-in serves none. */
object OAuthSilentInfoProviderFactory {
    fun get(service: VkOAuthService, context: Context): CachedSilentAuthInfoProvider? = null
}

/** The presenter of an outside service's sign-in screen. */
open class VkOAuthServicePresenter {
    open fun showError(message: String) = Unit
}
