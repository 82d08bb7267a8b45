// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal): called members only.
package com.vk.superapp.api.internal

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.execute
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.chain.auth.WebAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.api.models.AuthAnswer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * One VK web API request: method, parameters and how the answer is read. The stand-in serves no
 * VK host, so running it fails with [VkApiNotServedException] on the UI thread.
 */
abstract class WebApiRequest<T : Any>(val method: String) {

    val params: MutableMap<String, String> = linkedMapOf()

    var anonymous: Boolean = false
    var isNoAuthAllowed: Boolean = false
        private set
    var superappToken: String? = null
        private set
    var accessTokenOverride: Pair<String?, String?>? = null
        private set
    var isRemoveAccessToken: Boolean = false
        private set
    var isSkipValidation: Boolean = false
        private set
    var isMultipleTokens: Boolean = false
        private set
    var isRemoveAuth: Boolean = false
        private set
    var isPersistent: Boolean = false
        private set

    fun param(name: String, value: String?): WebApiRequest<T> {
        if (value != null) params[name] = value
        return this
    }

    fun param(name: String, value: Int): WebApiRequest<T> = param(name, value.toString())

    fun param(name: String, value: Long): WebApiRequest<T> = param(name, value.toString())

    fun param(name: String, value: Boolean): WebApiRequest<T> = param(name, if (value) "1" else "0")

    fun addParam(name: String, value: String?): WebApiRequest<T> = param(name, value)

    fun addParam(name: String, value: Int): WebApiRequest<T> = param(name, value)

    fun addParam(name: String, value: Long): WebApiRequest<T> = param(name, value)

    fun addParam(name: String, value: Boolean): WebApiRequest<T> = param(name, value)

    fun addParam(name: String, values: List<String>): WebApiRequest<T> = param(name, values.joinToString(","))

    fun allowNoAuth(): WebApiRequest<T> = apply { isNoAuthAllowed = true }

    fun setAnonymous(anonymous: Boolean): WebApiRequest<T> = apply { this.anonymous = anonymous }

    fun forceAnonymous(force: Boolean): WebApiRequest<T> = apply { if (force) anonymous = true }

    fun setSuperappToken(token: String): WebApiRequest<T> = apply { superappToken = token }

    fun overrideAuth(accessToken: String?, secret: String?): WebApiRequest<T> =
        apply { accessTokenOverride = accessToken to secret }

    fun forceRemoveAccessToken(remove: Boolean): WebApiRequest<T> = apply { isRemoveAccessToken = remove }

    fun skipValidation(skip: Boolean): WebApiRequest<T> = apply { isSkipValidation = skip }

    fun setIsMultipleTokens(multiple: Boolean): WebApiRequest<T> = apply { isMultipleTokens = multiple }

    fun forceRemoveAuth(remove: Boolean): WebApiRequest<T> = apply { isRemoveAuth = remove }

    fun setPersistent(persistent: Boolean): WebApiRequest<T> = apply { isPersistent = persistent }

    abstract fun parse(responseJson: JSONObject): T

    /** Runs the request on the caller's thread. */
    fun toSingle(): Single<T> = Single.error(VkApiNotServedException(method))

    /**
     * In this stub, toSingle never builds or sends a request and always fails with
     * VkApiNotServedException. This observable therefore only delivers that error on the main
     * thread, whereas the SDK's WebApiRequest performs the API call and emits its parsed result.
     */
    fun toUiObservable(): Observable<T> = toSingle().toObservable().observeOn(AndroidSchedulers.mainThread())

    /**
     * This stub gives the same VkApiNotServedException error on the main thread, with no network
     * call and no parse step.
     */
    fun toUiSingle(): Single<T> = toSingle().observeOn(AndroidSchedulers.mainThread())
}

/** A request of the auth.* methods; these may go without a user token. */
abstract class BaseAuthRequest<T : Any>(method: String) : WebApiRequest<T>(method) {
    init {
        allowNoAuth()
    }
}

class VkApiNotServedException(method: String) : UnsupportedOperationException("VK API method $method is not served")

/**
 * A sign-in request posted to an OAuth address with the app's id (and its secret when asked); the
 * answer's parameters are read by the subclass. No VK host is served here, so the post fails.
 */
abstract class BaseAuthCommand(
    private val url: String,
    private val clientId: Int,
    private val withClientSecret: Boolean,
) : ApiCommand<AuthResult>() {

    private val params = linkedMapOf<String, String>()

    fun addParam(name: String, value: String?) {
        if (value != null) params[name] = value
    }

    protected abstract fun onAuthResponse(authAnswer: AuthAnswer): AuthResult

    override fun onExecute(manager: VKApiManager): AuthResult {
        val args = LinkedHashMap(params)
        args["client_id"] = clientId.toString()
        if (withClientSecret) args["client_secret"] = SuperappApiCore.apiAppSecret
        val query = QueryStringGenerator.buildNotSignedQueryString(args, manager.config.version, null, 0)
        val request = HttpUrlPostCall(
            url = url,
            timeout = SuperappApiCore.debugConfig().authTimeout,
            retryCount = SuperappApiCore.debugConfig().authRetryCount,
            requestBody = query.toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType()),
        )
        val answer = manager.execute(request, WebAuthHttpUrlChainCall(manager, request, ""))
        return onAuthResponse(AuthAnswer(allParams = answer.allParams))
    }
}
