// Stand-in for VK SDK classes not in the tree (package com.vk.auth.utils): called members only.
package com.vk.auth.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.vk.auth.internal.AuthLibBridge

object VkConnectToolbarUtils {
    /** The host app's icon, as given in VkClientUiInfo. */
    @JvmStatic
    fun getToolbarPicture(context: Context): Drawable =
        AuthLibBridge.clientInfo?.icon48 ?: ColorDrawable(Color.TRANSPARENT)
}

object VkPassportHelper {
    @JvmStatic
    fun getPassportUrl(host: String): String = "https://$host/account/"
}

object VkMailUtils {
    /** Only the VK Mail app has extra web handlers; others have none. */
    @JvmStatic
    fun initVkUiHandlers() = Unit
}

/** Turns a failed request into the text an error screen or toast shows. */
object VkAuthErrorsUtils {
    data class VkError(val text: String, val isNetworkError: Boolean)

    @JvmStatic
    fun isIOError(error: Throwable): Boolean = error is java.io.IOException

    @JvmStatic
    fun getDetailedError(context: Context, error: Throwable): VkError =
        VkError(error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName, isIOError(error))
}
