// Stand-in for VK SDK classes not in the tree (package com.vk.oauth.mail): called members only.
package com.vk.oauth.mail

import android.content.Context
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.SilentAuthInfoProvider

/** The Mail.ru accounts that could sign in silently; no Mail.ru app serves the stand-in, so there are none. */
class MailSilentAuthInfoProvider(context: Context) : SilentAuthInfoProvider {
    override fun getSilentAuthInfos(timeoutMs: Long): List<SilentAuthInfo> = emptyList()
}
