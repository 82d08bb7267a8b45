/*
 * Declares the token operations the repository relies on: reading the access token, building an
 * authorization URL, replacing tokens, and suspending calls that exchange a code, refresh tokens
 * and revoke them.
 */
package ru.telvenex.schoolboy.data.repository

import ru.telvenex.schoolboy.domain.AuthorizationMethodType

interface IOAuthRepository {
    fun getAccessToken(): String?

    fun getOAuthUrl(authorizationMethodType: AuthorizationMethodType): String

    fun isAuthorized(): Boolean

    fun changeToken(access: String, refresh: String)

    suspend fun getOAuthToken(code: String)

    suspend fun getEduTatarOAuthToken(code: String)

    suspend fun refreshTokens()

    suspend fun revokeToken()

}
