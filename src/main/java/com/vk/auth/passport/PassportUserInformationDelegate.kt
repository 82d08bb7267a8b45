/*
 * Fills the passport's avatar, title and subtitle from a ProfileShortInfo. The two TextViews are
 * looked up by id once at construction, and each showData call reloads the avatar and overwrites
 * both texts.
 */
package com.vk.auth.passport

import android.view.View
import android.widget.TextView

import com.vk.auth.common.R
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.account.ProfileShortInfo

class PassportUserInformationDelegate(
    private val view: VkBasePassportView,
    avatarController: VKImageController<out View>,
) {
    private val avatarController: VKImageController<View> = avatarController as VKImageController<View>
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        titleView = view.findViewById(R.id.vk_passport_title)
        subtitleView = view.findViewById(R.id.vk_passport_subtitle)
    }

    fun showData(profile: ProfileShortInfo) {
        avatarController.load(
            url = profile.photo200,
            params = VkAuthViewUtils.createAvatarImageParams(view.context)
        )

        // Blank strings count as missing, so they never become title or subtitle; the phone also
        // passes through replacePhoneAsterisks.
        val fullName = profile.fullName?.takeIf { it.isNotBlank() }
        val phoneCredentials = profile.phone?.takeIf { it.isNotBlank() }?.let {
            VkPhoneFormatUtils.replacePhoneAsterisks(it)
        }
        val emailCredentials = profile.email?.takeIf { it.isNotBlank() }

        // Title takes the first available of name, phone, email; subtitle the next one after it
        val credentials = fullName ?: phoneCredentials ?: emailCredentials

        // Example: no name but phone and email gives title phone, subtitle email; name with only
        // email gives title name, subtitle email; a single value leaves the subtitle null.
        val subtitle = when {
            fullName != null -> phoneCredentials ?: emailCredentials
            phoneCredentials != null -> emailCredentials
            else -> null
        }

        titleView.text = credentials
        subtitleView.text = subtitle
    }
}
