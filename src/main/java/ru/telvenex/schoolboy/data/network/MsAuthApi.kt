/*
 * Retrofit endpoints for the auth service: trading a code and state for a token, two logout calls
 * on the same path, and a token refresh. Each call suspends until the response arrives.
 */
package ru.telvenex.schoolboy.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.telvenex.schoolboy.data.network.response.MsTokenResponse

interface MsAuthApi {

    /**
     * Returns the parsed body directly, so a non-2xx reply comes back as a thrown exception rather
     * than a status to inspect.
     */
    @GET("/v3/auth/token")
    suspend fun getOAuthToken(
        @Query("code") code: String,
        @Query("state") state: String
    ): MsTokenResponse

    /**
     * Unlike getOAuthToken, the logout and refresh calls return the raw Response, so the caller
     * checks the status and error body itself.
     */
    @GET("/aas/oauth2/api/logout")
    suspend fun logout(
        @Header("Authorization") authorization: String,
        @Query("client_id") clientId: String = CLIENT_ID_LOGOUT_ESIA
    ): Response<ResponseBody>

    @GET("/aas/oauth2/api/logout")
    suspend fun logoutEsia(
        @Header("Authorization") authorization: String,
        @Query("client_id") clientId: String = CLIENT_ID_LOGOUT_ESIA,
        @Query("redirect_url") redirectUrl: String = REDIRECT_URL_LOGOUT_ESIA
    ): Response<ResponseBody>

    @GET("/v2/token/refresh")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    companion object {
        const val CLIENT_ID_LOGOUT_ESIA = "MS-EDU"
        const val REDIRECT_URL_LOGOUT_ESIA = "rt.schoolboy.app://authRegionLogout"
    }
}
