// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk): called members only.
package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.auth.VKAccessToken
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

class VKApiConfig(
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
) {
    companion object {
        const val DEFAULT_API_DOMAIN = "api.vk.com"
        const val DEFAULT_STATIC_DOMAIN = "static.vk.com"
        const val DEFAULT_OAUTH_DOMAIN = "oauth.vk.com"
    }
}

/** Holds the current credentials that requests are signed with; the config may be supplied later. */
open class VKApiManager(private val configProvider: () -> VKApiConfig) {
    constructor(config: VKApiConfig) : this({ config })

    val config: VKApiConfig get() = configProvider()

    @Volatile
    var credentials: List<VKApiCredentials> = emptyList()
        private set

    fun setCredentials(credentials: List<VKApiCredentials>) {
        this.credentials = credentials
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
