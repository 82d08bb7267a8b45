// Stand-in for VK SDK classes not in the tree (package com.vk.auth.restore): called members only.
package com.vk.auth.restore

import android.net.Uri

/** The screen that restoring access returns to. */
enum class RestoreNavValue { AUTH_SCREEN, REG_SCREEN, LOGIN_PASSWORD_SCREEN }

/** Why the user goes to restore access, and the restore page for it. */
sealed class RestoreReason(val login: String?, val sid: String?) {
    class ForgetPassword(login: String?, sid: String?, val navValue: RestoreNavValue?) : RestoreReason(login, sid)

    class AlreadyUsedPhone(val phone: String?) : RestoreReason(phone, null)

    class AlreadyHaveVkAccount(login: String?, sid: String?) : RestoreReason(login, sid)

    class PasskeyIsUnavailable(login: String?) : RestoreReason(login, null)

    /** The VK restore page on the given static host, with the login filled in when known. */
    fun getUri(host: String): Uri = Uri.Builder()
        .scheme("https")
        .authority(host)
        .path("restore")
        .apply { login?.let { appendQueryParameter("login", it) } }
        .build()
}
