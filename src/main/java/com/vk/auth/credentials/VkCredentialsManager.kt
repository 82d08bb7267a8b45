/*
 * Declares how stored login credentials are loaded, saved and deleted. Loading and saving report
 * back through listeners. When a system screen has to be shown, requestCode identifies its result,
 * and extractCredentialsFromActivityResult turns that returned Intent into credentials.
 */
package com.vk.auth.credentials

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.auth.VkAuthCredentials

interface VkCredentialsManager {

    fun createLoader(fragment: Fragment): Loader

    fun createSaver(activity: Activity): Saver

    fun delete(credentials: VkAuthCredentials)

    interface Loader {
        fun extractCredentialsFromActivityResult(data: Intent): VkAuthCredentials?
        fun showCredentialsSelector(
            requestCode: Int,
            credentialsSelectListener: (VkAuthCredentials) -> Unit,
            failListener: (Throwable?) -> Unit
        )
    }

    interface Saver {
        fun saveCredentials(
            requestCode: Int,
            credentials: VkAuthCredentials,
            successListener: () -> Unit,
            failListener: (Throwable?) -> Unit
        )
    }
}
