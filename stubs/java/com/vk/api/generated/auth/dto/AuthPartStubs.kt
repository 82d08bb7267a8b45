// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.auth.dto): called members only (auth part).
package com.vk.api.generated.auth.dto

import com.vk.dto.common.id.UserId

/** One token of a refresh answer with its lifetime in seconds. */
data class AuthRefreshTokenInfoDto(val token: String, val expiresIn: Int)

/** The tokens that a refresh gave one user. */
data class AuthRefreshTokenDto(
    val userId: UserId,
    val accessToken: AuthRefreshTokenInfoDto? = null,
    val webviewAccessToken: AuthRefreshTokenInfoDto? = null,
    val webviewRefreshToken: AuthRefreshTokenInfoDto? = null,
)

/** auth.getExchangeToken: the exchange tokens of the signed-in users. */
class AuthGetExchangeTokenResponseDto(
    @com.google.gson.annotations.SerializedName("users_exchange_tokens")
    val usersExchangeTokens: List<AuthUserExchangeTokenDto>? = null,
)

/** The exchange token of one user. */
class AuthUserExchangeTokenDto(
    @com.google.gson.annotations.SerializedName("user_id")
    val userId: UserId,
    @com.google.gson.annotations.SerializedName("common_token")
    val commonToken: String? = null,
)
