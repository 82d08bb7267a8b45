package com.vk.auth.external

import android.content.Context
import android.content.Intent
import com.vk.auth.oauth.vk.VkExternalAuthUriBuilder
import com.vk.silentauth.client.VkProviderFilter

class VkExternalAuthProviderFilter(context: Context): VkProviderFilter {
    private val packageManager = context.packageManager

    override fun checkProvider(hostPackage: String): Boolean {
        // Проверяет, что базовая ссылка приложения открывается именно пакетом hostPackage.
        val uri = VkExternalAuthUriBuilder.buildAppBaseUri(hostPackage)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Flags 0 asks for the activity the system would pick; when several apps handle the link
        // and none is default, this may be a chooser rather than any of them.
        val info = packageManager.resolveActivity(intent, 0)

        // A null result or null activity info means nothing handles the link, so the provider is
        // rejected.
        if (info?.activityInfo != null) {
            // нужно проверить, что это действительно вк, а не что-то стороннее
            return info.activityInfo.packageName == hostPackage
        }
        return false
    }
}
