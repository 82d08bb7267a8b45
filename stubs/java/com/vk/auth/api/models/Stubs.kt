// Stand-in for VK SDK classes not in the tree (package com.vk.auth.api.models): called members only.
package com.vk.auth.api.models

import android.os.Parcelable
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize
import com.vk.superapp.api.dto.auth.AuthTarget

/** A finished sign-in: the user's access token and what came with it. */
@Parcelize
data class AuthResult(
    val token: String,
    val secret: String?,
    val userId: UserId,
    val expiresInSec: Int = 0,
    val trustedHash: String? = null,
    val target: AuthTarget = AuthTarget(),
    val createdMs: Long = System.currentTimeMillis(),
    val webviewAccessToken: String = "",
    val webviewRefreshToken: String = "",
    val webviewExpired: Int = 0,
    val webviewRefreshTokenExpired: Int = 0,
    /** The credentials of the outside service's account that the sign-in went through. */
    val oauthWrapperAuthCredentials: com.vk.superapp.api.dto.auth.VkAuthCredentials? = null,
    /** What the caller asked to pass through the sign-in unchanged. */
    val authPayload: com.vk.superapp.api.dto.auth.AuthPayload? = null,
) : Parcelable {
    val accessToken: String get() = token
    val uid: UserId get() = userId
    val expiresIn: Int get() = expiresInSec
    val authTarget: AuthTarget get() = target
}
