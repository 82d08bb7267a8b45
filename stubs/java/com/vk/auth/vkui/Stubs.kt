// Stand-in for VK SDK classes not in the tree (package com.vk.auth.vkui): called members only.
package com.vk.auth.vkui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.vk.auth.utils.VkPassportHelper
import com.vk.api.sdk.VKApiConfig

/** Shows a VK web page (passport, ban notice) for the signed-in user. */
class VkAuthBrowserFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            val url = arguments?.getString(KEY_URL)
            if (url != null) {
                loadUrl(url)
            } else {
                arguments?.getString(KEY_MESSAGE)?.let { loadDataWithBaseURL(null, it, "text/plain", "utf-8", null) }
            }
        }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_MESSAGE = "message"

        /** The arguments of the ban notice: the banned user's name and photo and the message (no page to load). */
        @JvmStatic
        fun createArgsForBanedUser(banInfo: com.vk.superapp.core.api.models.BanInfo): Bundle = Bundle().apply {
            putString("first_name", banInfo.firstName)
            putString("photo", banInfo.photo)
            putString("message", banInfo.message)
        }

        @JvmStatic
        fun createArgsForPassport(accessToken: String?, secret: String?, isSuperappFlow: Boolean): Bundle = Bundle().apply {
            putString(KEY_URL, VkPassportHelper.getPassportUrl(VKApiConfig.DEFAULT_STATIC_DOMAIN))
            putString(KEY_ACCESS_TOKEN, accessToken)
        }
    }
}
