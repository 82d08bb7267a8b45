/*
 * Supplies an app key through an interface whose DEFAULT instance reads it from a string resource.
 */
package com.vk.oauth.ok

import android.content.Context
import com.vk.auth.common.R

interface VkOkAppKeyProvider {
    fun getAppKey(context: Context): String

    companion object {
        val DEFAULT = object : VkOkAppKeyProvider {
            override fun getAppKey(context: Context) = context.getString(R.string.vk_odnoklassniki_app_key)
        }
    }
}
