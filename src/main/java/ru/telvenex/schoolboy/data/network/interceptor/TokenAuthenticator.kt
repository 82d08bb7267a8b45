package ru.telvenex.schoolboy.data.network.interceptor

import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import ru.telvenex.schoolboy.data.network.model.RefreshTokenError
import ru.telvenex.schoolboy.data.network.model.RefreshTokenErrorResponse
import ru.telvenex.schoolboy.data.network.model.RefreshTokenTooEarlyResponse
import ru.telvenex.schoolboy.data.repository.OAuthRepository
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.util.ErrorHandler
import toothpick.Lazy

private const val HEADER_AUTHORIZATION = "Authorization"
private const val BEARER = "Bearer "

/**
 * Answers a 401 of the main API: the token is refreshed and the request is sent once more with
 * the new one. When the auth server refuses the refresh, the session ends.
 */
class TokenAuthenticator @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val moshi: Moshi,
    private val errorHandler: ErrorHandler,
    private val lazyLogoutInteractor: Lazy<SessionInteractors>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // The token comes from the rejected request, not from the store, so that it can be
        // compared with the current one below.
        val failedToken = response.request.header(HEADER_AUTHORIZATION)?.removePrefix(BEARER)
        // A request without a token, or one already sent again, is not retried
        if (failedToken == null || response.priorResponse != null) return null
        // The lock makes parallel 401s refresh only once. Later callers find a different stored
        // token and just retry with it.
        val refused = synchronized(this) {
            // Another request may have refreshed the token in the meantime
            if (oAuthRepository.getAccessToken() != failedToken) null else refresh()
        }
        // Returning null lets OkHttp deliver the 401 to the caller after the session has ended.
        if (refused != null) {
            endSession(refused)
            return null
        }
        val token = oAuthRepository.getAccessToken() ?: return null
        return response.request.newBuilder().header(HEADER_AUTHORIZATION, BEARER + token).build()
    }

    /**
     * Returns the reason when the refresh was refused, or null when a token is there to retry with.
     */
    private fun refresh(): Throwable? = try {
        // Blocks the OkHttp thread, because Authenticator has no suspending form. Exceptions other
        // than HttpException leave authenticate uncaught.
        runBlocking { oAuthRepository.refreshTokens() }
        null
    } catch (e: HttpException) {
        // The error body is read once into a string, so both parse attempts use the same text.
        val body = e.response()?.errorBody()?.string().orEmpty()
        val tooEarly = parse(body, RefreshTokenTooEarlyResponse::class.java)
        if (tooEarly != null) {
            // Too early to refresh: the server hands back the tokens that are still valid
            oAuthRepository.changeToken(tooEarly.access_token, tooEarly.refresh_token)
            null
        } else {
            // If the body matches neither shape, the HttpException itself is the reason.
            parse(body, RefreshTokenErrorResponse::class.java)
                ?.let { RefreshTokenError(it.errorType, it.errorDescription) } ?: e
        }
    }

    /**
     * Malformed JSON and a JSON null both give null instead of throwing.
     */
    private fun <T> parse(body: String, type: Class<T>): T? =
        runCatching { moshi.adapter(type).fromJson(body) }.getOrNull()

    private fun endSession(error: Throwable) {
        errorHandler.proceed(error)
        // A failing logout is reported, not thrown, so authenticate still returns null.
        runCatching { runBlocking { lazyLogoutInteractor.get().logout() } }
            .onFailure { errorHandler.proceed(it) }
    }
}
