package ru.telvenex.schoolboy.data.network.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.telvenex.schoolboy.data.network.model.RetryError
import ru.telvenex.schoolboy.util.ErrorHandler

private const val ALLOWED_END_POINT = "user/allowed"
private const val RETRY_ERROR = "Maximum number of retries reached"
private const val MAX_RETRIES = 4
private const val CODE_SUCCESS = 200
private const val BODY_MOCK = "{\"retry\":\"failed\"}"
private const val MEDIA_TYPE_MOCK = "application/json"

class RetryAllowedInterceptor @Inject constructor(
    private val errorHandler: ErrorHandler
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Matched on the full URL ending, so a query string on this endpoint disables retries.
        return if (request.url.toString().endsWith(ALLOWED_END_POINT)) {
            retryRequest(chain, request)
        } else {
            chain.proceed(request)
        }
    }

    private fun retryRequest(chain: Interceptor.Chain, request: Request): Response {
        var response: Response? = null
        var exception: Exception? = null

        // Up to four attempts; an unsuccessful response or exception leads to another try. An earlier
        // unsuccessful response is closed when a later attempt gives a response, and the last
        // response seen is what is returned.
        for (count in 0 until MAX_RETRIES) {
            try {
                val next = chain.proceed(request)
                response?.close()
                response = next
                if (next.isSuccessful) {
                    return next
                }
            } catch (e: Exception) {
                exception = e
            }
        }
        // The error is reported if any attempt threw, even when a later attempt gave a response.
        exception?.let {
            errorHandler.proceed(RetryError(Throwable(RETRY_ERROR)))
        }
        // When no attempt produced a response, a stub successful response is returned
        return response ?: Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(CODE_SUCCESS)
            .body(BODY_MOCK.toResponseBody(MEDIA_TYPE_MOCK.toMediaTypeOrNull()))
            .message("")
            .build()
    }
}
