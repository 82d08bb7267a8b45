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
    data class VkError(
        val text: String,
        val isNetworkError: Boolean,
        /** True when the error needs no message at all. */
        val shouldSkip: Boolean = false,
        /** True when a toast is enough; a dialog otherwise. */
        val isToast: Boolean = isNetworkError,
    )

    @JvmStatic
    fun isIOError(error: Throwable): Boolean = error is java.io.IOException

    @JvmStatic
    fun getDetailedError(context: Context, error: Throwable, withErrorCode: Boolean = false): VkError {
        val text = error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName
        val code = (error as? com.vk.api.sdk.exceptions.VKApiExecutionException)?.code?.takeIf { withErrorCode }
        return VkError(if (code != null) "$text ($code)" else text, isIOError(error))
    }
}

/** Formats phone numbers for display and reads them back from user input. */
object VkPhoneFormatUtils {
    enum class PhoneFormatterMode { DEFAULT, RUSSIAN_SPECIFIC }

    /** Groups the digits of a Russian number as +7 XXX XXX-XX-XX; other numbers stay as given. */
    @JvmStatic
    fun formatPhone(context: Context, phone: String, mode: PhoneFormatterMode = PhoneFormatterMode.DEFAULT): String {
        val digits = phone.filter { it.isDigit() }
        if (mode != PhoneFormatterMode.RUSSIAN_SPECIFIC || digits.length != 11 || digits[0] !in "78") return phone
        return "+7 ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
    }

    /** Masked digits come as '*'; they are shown as '•'. */
    @JvmStatic
    fun replacePhoneAsterisks(phone: String?): String? = phone?.replace('*', '•')

    @JvmStatic
    fun replacePhoneAsterisksWithBullets(text: String?): String? = text?.replace('*', '•')

    /** The country whose code the number starts with, and the rest of the number. */
    @JvmStatic
    fun extractPhone(
        countries: List<com.vk.auth.enterphone.choosecountry.Country>,
        phone: String,
    ): Pair<com.vk.auth.enterphone.choosecountry.Country?, String> {
        val digits = phone.filter { it.isDigit() }
        val country = countries.filter { digits.startsWith(it.phoneCode) }.maxByOrNull { it.phoneCode.length }
        return country to (country?.let { digits.removePrefix(it.phoneCode) } ?: digits)
    }
}

/** A phone number as the user entered it: its country and the digits after the country code. */
@kotlinx.parcelize.Parcelize
data class VkAuthPhone(
    val country: com.vk.auth.enterphone.choosecountry.Country,
    val phoneWithoutCode: String,
) : android.os.Parcelable {
    val phoneWithCode: String get() = country.phoneCode + phoneWithoutCode
}

object VkScopeUtils {
    /** The icon of an access scope on the consent screen; the stand-in shows none. */
    @androidx.annotation.DrawableRes
    fun iconForScope(scope: com.vk.superapp.api.dto.auth.VkAuthAppScope): Int? = null
}

/** How the auth screens draw their views. */
object VkAuthViewUtils {
    /** Avatars are drawn round. */
    fun createAvatarImageParams(context: Context): com.vk.core.ui.image.VKImageController.ImageParams =
        com.vk.core.ui.image.VKImageController.ImageParams(isCircle = true)
}
