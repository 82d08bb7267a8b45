/*
 * Sets up the VK SuperappKit from the app's string and launcher-icon resources, and makes a VK
 * fast-login button show this app's own localised texts. Call initSuperAppKit once with the
 * Application before any VK login UI is used.
 */
package ru.telvenex.schoolboy.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.content.res.AppCompatResources
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import com.vk.superapp.core.SuperappConfig
import ru.telvenex.schoolboy.R

/**
 * A null launcher drawable makes the !! assertion throw a NullPointerException, which is separate
 * from the declared NameNotFoundException.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun initSuperAppKit(context: Application) {
    val appName = context.getString(R.string.app_name)
    val clientSecret = context.getString(R.string.vk_client_secret)
    val appIcon =
        AppCompatResources.getDrawable(context, R.mipmap.ic_launcher)!!
    val applicationInfo = SuperappConfig.AppInfo(
        appName,
        VK.getAppId(context).toString(),
        "3.4"
    )

    val builder = SuperappKitConfig.Builder(context)
        .setAuthModelData(clientSecret)
        .setAuthUiManagerData(VkClientUiInfo(appIcon, appName))
        .setLegalInfoLinks(
            context.getString(R.string.serviceUserAgreementLink),
            context.getString(R.string.servicePrivacyPolicyLink)
        )
    // Application info and code flow are set on the same builder just before build(), so the SDK
    // gets a single complete config.
    SuperappKit.init(
        builder.setApplicationInfo(applicationInfo).setUseCodeFlow(true).build()
    )
}

fun VkFastLoginButton.changeLanguageNoUserTextVkId() {
    textGetter = object : VkFastLoginButton.TextGetter {
        override fun getNoUserText(
            context: Context,
            actionTextSize: VkFastLoginButton.ActionTextSize,
        ): String {
            return context.getString(R.string.login_via_vk_id)
        }

        override fun getActionText(
            context: Context,
            firstName: String,
            lastName: String,
            actionTextSize: VkFastLoginButton.ActionTextSize,
        ): String {
            // Only firstName fills the format string. lastName and both actionTextSize arguments
            // do not change the result.
            return context.getString(R.string.continue_like_name_vk_id, firstName)
        }
    }
    // Assigning textGetter alone does not redraw the button. This call makes it read the new
    // texts.
    updateTexts()
}
