// Stand-in for VK SDK classes not in the tree (package com.vk.core.utils.newtork): called members only.
package com.vk.core.utils.newtork

import android.content.Context
import android.net.ConnectivityManager

/** Answers whether the device has a network connection. */
object NetworkManager {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun isConnected(): Boolean {
        val cm = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected ?: true
    }
}
