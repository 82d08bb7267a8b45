// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui): called members only.
package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.vk.auth.oauth.VkOAuthService

/** A phone number field: the country code before the number's edit text. */
class VkAuthPhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val editText: EditText = EditText(context).also { addView(it) }
}

/** How an outside sign-in service is shown among the buttons. */
class VkOAuthServiceInfo private constructor(val oAuthService: VkOAuthService) {
    /** The service's icon; the stand-in holds none. */
    fun getIcon28(context: Context): Drawable? = null

    fun getName(context: Context): String = oAuthService.name.lowercase().replaceFirstChar { it.uppercaseChar() }

    companion object {
        fun fromOAuthService(service: VkOAuthService): VkOAuthServiceInfo = VkOAuthServiceInfo(service)
    }
}
