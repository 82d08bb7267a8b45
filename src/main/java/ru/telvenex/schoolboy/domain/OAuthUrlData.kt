package ru.telvenex.schoolboy.domain

import android.util.Base64
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.security.MessageDigest
import java.security.SecureRandom
import ru.telvenex.schoolboy.BuildConfig

/**
 * Everything an OAuth sign-in with PKCE (RFC 7636) needs: the secret code verifier, its S256
 * challenge sent with the sign-in page, the state echoed back by the redirect, and the parts of
 * the sign-in page address. The defaults address the edu.tatar.ru sign-in.
 */
@JsonClass(generateAdapter = true)
data class OAuthUrlData(
    @Json(name = "codeVerifier") val codeVerifier: String,
    @Json(name = "codeChallenge") val codeChallenge: String,
    @Json(name = "state") val state: String,
    @Json(name = "oAuthBaseUrl") val oAuthBaseUrl: String = EDU_TATAR_HOST,
    @Json(name = "oAuthUrl") val oAuthUrl: String = EDU_TATAR_AUTHORIZE_PATH,
    @Json(name = "clientId") val clientId: String = BuildConfig.APPLICATION_ID,
    @Json(name = "responseType") val responseType: String = RESPONSE_TYPE_CODE,
    @Json(name = "redirectUri") val redirectUri: String = REDIRECT_URI,
    @Json(name = "codeChallengeMethod") val codeChallengeMethod: String = CODE_CHALLENGE_METHOD_S256,
    @Json(name = "authorizationMethodTpe")
    val authorizationMethodType: AuthorizationMethodType = AuthorizationMethodType.UNKNOWN,
) {
    companion object {
        private const val EDU_TATAR_HOST = "edu.tatar.ru"
        private const val EDU_TATAR_AUTHORIZE_PATH = "oauth/authorize"
        private const val RESPONSE_TYPE_CODE = "code"
        private const val REDIRECT_URI = "schoolboy://oauth.callback"
        private const val CODE_CHALLENGE_METHOD_S256 = "S256"

        private const val VERIFIER_BYTES = 32
        private const val STATE_BYTES = 16
        private const val BASE64_URL = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

        private val random = SecureRandom()

        /**
         * New sign-in data with a fresh verifier (43 URL-safe characters), its challenge
         * BASE64URL(SHA-256(verifier)) and a fresh state.
         */
        fun OAuthUrlData(): OAuthUrlData {
            val codeVerifier = randomUrlSafeString(VERIFIER_BYTES)
            return ru.telvenex.schoolboy.domain.OAuthUrlData(
                codeVerifier = codeVerifier,
                codeChallenge = codeChallenge(codeVerifier),
                state = randomUrlSafeString(STATE_BYTES)
            )
        }

        private fun codeChallenge(codeVerifier: String): String =
            Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)),
                BASE64_URL
            )

        private fun randomUrlSafeString(byteCount: Int): String =
            Base64.encodeToString(ByteArray(byteCount).also { random.nextBytes(it) }, BASE64_URL)
    }
}
