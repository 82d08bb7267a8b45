// Stand-in for VK SDK classes not in the tree (package com.vk.silentauth): called members only.
package com.vk.silentauth

import android.os.Parcelable
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/** A VK user that another app on the device (or the stand-in) can sign in silently. */
@Parcelize
data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val firstName: String,
    val photo50: String? = null,
    val photo100: String? = null,
    val photo200: String? = null,
    val lastName: String,
    val phone: String? = null,
    val serviceInfo: String? = null,
    val applicationProviderPackage: String? = null,
    val providerInfoItems: List<SilentTokenProviderInfo> = emptyList(),
    val weight: Int = 0,
    val userHash: String? = null,
    val isExchangeUser: Boolean = false,
) : Parcelable {
    val fullName: String get() = "$firstName $lastName".trim()
    val avatar: String? get() = photo200 ?: photo100 ?: photo50
    val avatarUrl: String? get() = avatar

    companion object {
        /** A user of this app's own exchange-token store, signed in with that token. */
        fun createForExchangeUser(userId: UserId, exchangeToken: String, firstName: String, avatar: String?) = SilentAuthInfo(
            userId = userId, uuid = "", token = exchangeToken, expireTime = 0L, firstName = firstName,
            photo200 = avatar, lastName = "", isExchangeUser = true,
        )
    }
}

/** The app that handed out a silent token, with the token and its uuid, and the user it is of. */
@Parcelize
data class SilentTokenProviderInfo(
    val packageName: String,
    val weight: Int = 0,
    val token: String = "",
    val uuid: String = "",
    val userId: UserId = UserId.DEFAULT,
) : Parcelable {
    /** The package of the app that provided the token. */
    val applicationProviderPackage: String get() = packageName
}

object SilentAuthInfoUtils {
    /** The silent auth info of an app's credentials, lasting ttlSeconds from now; null without a token. */
    @JvmStatic
    fun createSilentAuthInfo(token: String, uuid: String, ttlSeconds: Long): SilentAuthInfo? =
        if (token.isEmpty()) null else SilentAuthInfo(
            userId = UserId.DEFAULT, uuid = uuid, token = token,
            expireTime = System.currentTimeMillis() + ttlSeconds * 1000L, firstName = "", lastName = "",
        )

    @JvmStatic
    fun createSilentAuthInfo(
        userId: UserId,
        uuid: String,
        token: String,
        expireTime: Long,
        firstName: String,
        lastName: String,
        phone: String?,
        photo: String?,
        isExchangeUser: Boolean = false,
    ): SilentAuthInfo = SilentAuthInfo(
        userId = userId,
        uuid = uuid,
        token = token,
        expireTime = expireTime,
        firstName = firstName,
        photo200 = photo,
        lastName = lastName,
        phone = phone,
        isExchangeUser = isExchangeUser,
    )

    /** The silent user of a silent token that the server handed back; only the token is known. */
    @JvmStatic
    fun createSilentAuthInfo(
        silentToken: String,
        silentTokenUuid: String,
        silentTokenTimeout: Int,
        externalOauthService: com.vk.auth.oauth.VkOAuthService?,
    ): SilentAuthInfo = SilentAuthInfo(
        userId = UserId.DEFAULT,
        uuid = silentTokenUuid,
        token = silentToken,
        expireTime = silentTokenTimeout.toLong(),
        firstName = "",
        lastName = "",
        serviceInfo = externalOauthService?.name,
    )

    /** A digest of the app's package, or null when no digest algorithm is there. */
    @JvmStatic
    fun calculateDigest(context: android.content.Context): String? = try {
        java.security.MessageDigest.getInstance("SHA-256").digest(context.packageName.toByteArray())
            .joinToString("") { "%02x".format(it) }
    } catch (e: java.security.NoSuchAlgorithmException) {
        null
    }
}
