package ru.telvenex.schoolboy.data.repository

import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.HttpUrl
import retrofit2.HttpException
import ru.telvenex.schoolboy.data.network.AuthApi
import ru.telvenex.schoolboy.data.network.MsAuthApi
import ru.telvenex.schoolboy.data.network.response.MsTokenResponse
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.AuthorizationMethodType
import ru.telvenex.schoolboy.domain.OAuthUrlData
import ru.telvenex.schoolboy.domain.Oauth2Type
import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider

/**
 * The trailing space separates the scheme word from the token in the Authorization header value.
 */
private const val BEARER = "Bearer "
private const val MS_AUTH_HOST = "ms-edu.tatar.ru"
private const val MS_AUTH_PATH = "v3/auth/authorize"

/**
 * Session tokens and the OAuth2 logins: edu.tatar.ru through AuthApi (authorization code with
 * PKCE), ms-edu.tatar.ru (ESIA, KAUTH, AFM) through MsAuthApi.
 */
class OAuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val msAuthApi: MsAuthApi,
    private val localStorage: LocalStorage,
    private val serviceApiUrlProvider: ServiceApiUrlProvider
) : IOAuthRepository {

    /**
     * Used only by refreshTokens, which reads the raw body itself so that a body that won't parse
     * is thrown like a refusal.
     */
    private val msTokenAdapter = Moshi.Builder().build().adapter(MsTokenResponse::class.java)

    override fun getAccessToken(): String? = localStorage.accessToken

    /**
     * Starts a login: fresh PKCE data is stored for the code exchange and the authorization URL
     * built from it is returned.
     */
    override fun getOAuthUrl(authorizationMethodType: AuthorizationMethodType): String {
        val data = OAuthUrlData.OAuthUrlData().copy(authorizationMethodType = authorizationMethodType)
            .let {
                // Every method other than EDU_TATAR keeps the other defaults and swaps in the
                // ms-edu.tatar.ru host and path.
                if (authorizationMethodType == AuthorizationMethodType.EDU_TATAR) it
                else it.copy(oAuthBaseUrl = MS_AUTH_HOST, oAuthUrl = MS_AUTH_PATH)
            }
        // Stored before the URL is returned so that getOAuthToken, after the redirect, finds the
        // same verifier, state and method. A second login started meanwhile replaces this data.
        localStorage.oAuthUrlData = data
        localStorage.oauth2Type = Oauth2Type.LOGIN
        return HttpUrl.Builder()
            .scheme("https")
            .host(data.oAuthBaseUrl)
            .addPathSegments(data.oAuthUrl)
            .addQueryParameter("client_id", data.clientId)
            .addQueryParameter("response_type", data.responseType)
            .addQueryParameter("redirect_uri", data.redirectUri)
            .addQueryParameter("state", data.state)
            .addQueryParameter("code_challenge", data.codeChallenge)
            .addQueryParameter("code_challenge_method", data.codeChallengeMethod)
            .build()
            .toString()
    }

    /**
     * An empty stored token counts as signed out, like a missing one.
     */
    override fun isAuthorized(): Boolean = !getAccessToken().isNullOrEmpty()

    override fun changeToken(access: String, refresh: String) {
        localStorage.accessToken = access
        localStorage.refreshToken = refresh
    }

    /**
     * Exchanges the code of the login redirect for the session token, then switches the API to
     * the version of the login's method.
     */
    override suspend fun getOAuthToken(code: String) {
        // A redirect with no started login fails here instead of exchanging the code without a
        // verifier.
        val data = localStorage.oAuthUrlData ?: throw IllegalStateException("No login was started")
        if (data.authorizationMethodType == AuthorizationMethodType.EDU_TATAR) {
            val response = authApi.getOAuthToken(code, data.codeVerifier, data.clientId, data.redirectUri)
            changeToken(response.accessToken, response.refreshToken)
        } else {
            // The ms-edu server returns one token, so it is stored as both access and refresh
            // token.
            val token = msAuthApi.getOAuthToken(code, data.state).token
            changeToken(token, token)
        }
        // Reached only after the token is stored. A failed exchange throws first and leaves the
        // API version as it was.
        serviceApiUrlProvider.updateApiVersion(data.authorizationMethodType.versionApi)
    }

    /**
     * Gets the edu.tatar.ru token that achievements are synced with; the session is not touched.
     */
    override suspend fun getEduTatarOAuthToken(code: String) {
        val data = localStorage.eduTatarOAuthUrlData
            ?: throw IllegalStateException("No achievements sync was started")
        localStorage.eduTatarToken =
            authApi.getOAuthToken(code, data.codeVerifier, data.clientId, data.redirectUri).accessToken
    }

    /**
     * Trades the current token for a new one. A refusal is thrown as HttpException, with the
     * server's answer in its error body.
     */
    override suspend fun refreshTokens() {
        // Refresh always goes through MsAuthApi, whatever method the login used.
        val response = msAuthApi.refreshToken(BEARER + getAccessToken())
        // A non-2xx status, an empty body, JSON that won't parse and a null token all end in the
        // same HttpException.
        val token = response.body()?.takeIf { response.isSuccessful }?.string()
            ?.let { runCatching { msTokenAdapter.fromJson(it) }.getOrNull() }?.token
            ?: throw HttpException(response)
        changeToken(token, token)
    }

    /**
     * Ends the session on the auth server where it has one; the tokens are dropped even when that
     * call fails.
     */
    override suspend fun revokeToken() {
        val token = getAccessToken()
        try {
            // The method is taken from the data of the last started login.
            when (localStorage.oAuthUrlData?.authorizationMethodType) {
                // With no started login, or an edu.tatar.ru one, no logout call is sent.
                null, AuthorizationMethodType.EDU_TATAR -> Unit
                AuthorizationMethodType.ESIA -> token?.let { msAuthApi.logoutEsia(BEARER + it) }
                else -> token?.let { msAuthApi.logout(BEARER + it) }
            }
        } finally {
            // This is in finally so a failing logout still signs the user out. The call's
            // exception still reaches the caller.
            localStorage.accessToken = null
            localStorage.refreshToken = null
        }
    }
}
