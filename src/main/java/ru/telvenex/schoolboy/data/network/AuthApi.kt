package ru.telvenex.schoolboy.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import ru.telvenex.schoolboy.data.network.response.TokenResponse

/**
 * OAuth2 server of edu.tatar.ru.
 */
interface AuthApi {

    /**
     * Exchanges the authorization code from the redirect for tokens; the code verifier is the
     * PKCE secret whose challenge went into the authorization URL.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    suspend fun getOAuthToken(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = GRANT_TYPE_AUTHORIZATION_CODE
    ): TokenResponse

    companion object {
        /**
         * Sent as grant_type unless the caller overrides it, so exchanging a code needs only the
         * code, verifier, client id and redirect URI.
         */
        const val GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"
    }
}
