// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk): called members only.
package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.ErrorRetryChainCall
import com.vk.api.sdk.chain.MethodChainCall
import com.vk.api.sdk.chain.ValidationHandlerChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig
import com.vk.api.sdk.okhttp.OkHttpMethodCall
import com.vk.api.sdk.utils.VKValidationLocker
import com.vk.api.sdk.utils.log.Logger
import com.vk.dto.common.id.UserId

/** Key-value store that the API config keeps its token and flags in. */
interface VKKeyValueStorage {
    fun put(key: String, value: String)
    fun get(key: String): String?
    fun remove(key: String)
}

/** Keeps read values in memory in front of a slower storage. */
class VKCachedKeyValueStorage(val storage: VKKeyValueStorage) : VKKeyValueStorage {
    private val cache = HashMap<String, String?>()

    @Synchronized
    override fun put(key: String, value: String) {
        storage.put(key, value)
        cache[key] = value
    }

    @Synchronized
    override fun get(key: String): String? = cache.getOrPut(key) { storage.get(key) }

    @Synchronized
    override fun remove(key: String) {
        storage.remove(key)
        cache[key] = null
    }
}

fun VKKeyValueStorage.cached(): VKKeyValueStorage = VKCachedKeyValueStorage(this)

/** Handles the validation (captcha, phone) that an API answer asks for. */
interface VKApiValidationHandler

interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}

data class VKApiCredentials(
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long,
    val userId: UserId,
)

data class VKApiConfig(
    val context: Context,
    val appId: Int,
    val validationHandler: VKApiValidationHandler?,
    val deviceId: Lazy<String>,
    val version: String,
    val logger: Logger,
    val langProvider: () -> String,
    val keyValueStorage: VKKeyValueStorage,
    val customApiEndpoint: () -> String,
    val externalDeviceId: Lazy<String?>,
    val okHttpProvider: VKOkHttpProvider = VKOkHttpProvider.DefaultProvider(),
    val clientSecret: String = "",
    val anonymousTokenProvider: Lazy<VKAnonymousToken?> = lazyOf(null),
    val minRateLimitBackoffTimeoutMs: Long = 1000L,
    val maxRateLimitBackoffTimeoutMs: Long = 60_000L,
) {
    /** The language requests are made in, asked from the provider each time. */
    val lang: String get() = langProvider()

    companion object {
        const val DEFAULT_API_DOMAIN = "api.vk.com"
        const val DEFAULT_STATIC_DOMAIN = "static.vk.com"
        const val DEFAULT_OAUTH_DOMAIN = "oauth.vk.com"
    }
}

/** An anonymous token that calls without a user may go with; isUsed tells whether calls use it. */
class VKAnonymousToken(val token: String?, val isUsed: Boolean)

/** Parses the text of an API answer. */
fun interface VKApiJSONResponseParser<T> {
    fun parse(response: String): T
}

/** One API method call: the method, its arguments and how it is made. */
open class VKMethodCall(b: Builder) {
    val method: String = b.method
    val version: String = b.version
    val args: Map<String, String> = LinkedHashMap(b.args)
    val retryCount: Int = b.retryCount
    val skipValidation: Boolean = b.skipValidation
    val isAnonymous: Boolean = b.isAnonymous
    val forceRemoveAuth: Boolean = b.isForceRemoveAuth
    val url: String? = b.url

    open class Builder {
        var method: String = ""
            private set
        var version: String = ""
            private set
        val args: MutableMap<String, String> = LinkedHashMap()
        var retryCount: Int = 0
            private set
        var skipValidation: Boolean = false
            private set
        var isAnonymous: Boolean = false
            private set
        var isForceRemoveAuth: Boolean = false
            private set
        var url: String? = null
            private set

        fun method(method: String): Builder = apply { this.method = method }

        fun version(version: String): Builder = apply { this.version = version }

        fun args(key: String, value: String?): Builder = apply { if (value != null) args[key] = value }

        fun retryCount(retryCount: Int): Builder = apply { this.retryCount = retryCount }

        fun skipValidation(skipValidation: Boolean): Builder = apply { this.skipValidation = skipValidation }

        open fun forceAnonymous(forceAnonymous: Boolean): Builder = apply { isAnonymous = forceAnonymous }

        open fun forceRemoveAuth(forceRemoveAuth: Boolean): Builder = apply { isForceRemoveAuth = forceRemoveAuth }

        open fun url(url: String?): Builder = apply { this.url = url }

        open fun build(): VKMethodCall = VKMethodCall(this)
    }
}

/** Holds the current credentials that requests are signed with, and builds the chains calls run through. */
open class VKApiManager(val config: VKApiConfig) {
    @Volatile
    var credentials: List<VKApiCredentials> = emptyList()
        private set

    /** What a call that waits for the user's validation answer waits on. */
    val validationLock = VKValidationLocker()

    private val defaultExecutor by lazy { OkHttpExecutor(OkHttpExecutorConfig(config)) }

    open val executor: OkHttpExecutor
        get() = defaultExecutor

    fun setCredentials(vkApiCredentialsList: List<VKApiCredentials>) {
        this.credentials = vkApiCredentialsList
    }

    open fun <T> createMethodChainCall(call: VKMethodCall, parser: VKApiJSONResponseParser<T>?): ChainCall<T> =
        MethodChainCall(this, executor, OkHttpMethodCall.Builder().from(call), config.deviceId.value, config.lang, parser)

    /** Validation handling (unless the call skips it) inside, retries on backend errors outside. */
    open fun <T> wrapCall(call: VKMethodCall, chainCall: ChainCall<out T>): ChainCall<T> {
        var chain: ChainCall<out T> = chainCall
        if (!call.skipValidation) {
            chain = ValidationHandlerChainCall(this, call.retryCount, chain, validationLock)
        }
        return ErrorRetryChainCall(this, call.retryCount, chain)
    }

    /** Runs the chain; a checked failure that is not an API or I/O one comes back as a VKApiException. */
    fun <T> executeWithExceptionAdjust(chain: ChainCall<T>): T =
        try {
            chain.call(ChainArgs())
        } catch (e: VKApiException) {
            throw e
        } catch (e: java.io.IOException) {
            throw e
        } catch (e: InterruptedException) {
            throw e
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw VKApiException(e.message, e)
        }
}

object VK {
    private var config: VKApiConfig? = null
    private var apiManager: VKApiManager? = null

    @JvmStatic
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        return if (id != 0) context.resources.getInteger(id) else 0
    }

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
        this.config = config
        apiManager = VKApiManager(config)
    }

    private fun storage(): VKKeyValueStorage? = config?.keyValueStorage

    @JvmStatic
    fun setCredentials(credentials: List<Pair<UserId, VKApiCredentials>>) {
        apiManager?.setCredentials(credentials.map { it.second })
    }

    @JvmStatic
    fun setCredentials(
        userId: UserId,
        accessToken: String,
        secret: String?,
        expiresInSec: Int,
        createdMs: Long,
        saveAccessTokenToStorage: Boolean,
    ) {
        setCredentials(listOf(userId to VKApiCredentials(accessToken, secret, expiresInSec, createdMs, userId)))
        if (saveAccessTokenToStorage) {
            saveAccessToken(userId, accessToken, secret, expiresInSec, createdMs)
        }
    }

    @JvmStatic
    fun saveAccessToken(userId: UserId, accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        val storage = storage() ?: return
        VKAccessToken(userId, accessToken, secret, expiresInSec, createdMs).save(storage)
        setCredentials(listOf(userId to VKApiCredentials(accessToken, secret, expiresInSec, createdMs, userId)))
    }

    @JvmStatic
    fun clearAccessToken(context: Context) {
        storage()?.let { VKAccessToken.remove(it) }
        setCredentials(emptyList())
    }

    @JvmStatic
    fun logout() {
        storage()?.let { VKAccessToken.remove(it) }
        setCredentials(emptyList())
    }
}

/** Gets new access tokens when the current ones have expired. */
interface AccessTokenRefresher {
    fun refresh(): RefreshResult

    /** The refreshed tokens, and the users whose tokens could not be refreshed. */
    class RefreshResult(val refreshed: List<VKAccessToken>, val failed: List<UserId>)
}

/** Told when an API call fails because the user's credentials stopped working. */
interface VKApiIllegalCredentialsListener {
    /** The token is invalid or the user is banned; [userBanInfo] holds the ban, when there is one. */
    fun onInvalidCredentials(methodName: String?, userBanInfo: org.json.JSONObject?, userId: UserId, cause: Throwable?)

    fun onUserDeactivated(methodName: String?, userId: UserId)
}
