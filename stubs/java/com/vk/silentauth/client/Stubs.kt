// Stand-in for VK SDK classes not in the tree (package com.vk.silentauth.client): called members only.
package com.vk.silentauth.client

import android.content.Context
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The one VK account that the stand-in signs in with: no other VK app is asked. Its token is made
 * anew for each sign-in.
 */
object StandInVkAccount {
    val userId = UserId(1L)
    const val FIRST_NAME = "VK"
    const val LAST_NAME = "User"
    const val PHONE = "+7 900 000-00-00"

    fun silentAuthInfo(): SilentAuthInfo = SilentAuthInfo(
        userId = userId,
        uuid = UUID.randomUUID().toString(),
        token = UUID.randomUUID().toString().replace("-", ""),
        expireTime = 0L,
        firstName = FIRST_NAME,
        lastName = LAST_NAME,
        phone = PHONE,
    )
}

/** Filters the apps that may serve silent tokens. */
interface VkProviderFilter {
    fun checkProvider(hostPackage: String): Boolean

    companion object {
        val DUMMY: VkProviderFilter = object : VkProviderFilter {
            override fun checkProvider(hostPackage: String): Boolean = true
        }
    }
}

/** An app that serves silent tokens. */
data class VkSilentAuthService(val packageName: String)

class VkSilentAuthServicesProvider {
    /** No other app serves tokens to the stand-in. */
    fun getSilentAuthServices(forceReload: Boolean): List<VkSilentAuthService> = emptyList()

    companion object {
        @JvmField
        val DUMMY = VkSilentAuthServicesProvider()
    }
}

interface SilentAuthInfoProvider {
    fun getSilentAuthInfos(timeoutMs: Long = 0L): List<SilentAuthInfo>

    /** The apps asked for tokens; a provider that asks none keeps the empty one. */
    var servicesProvider: VkSilentAuthServicesProvider
        get() = VkSilentAuthServicesProvider.DUMMY
        set(value) = Unit

    fun setAppId(appId: Int) = Unit
    fun setApiVersion(apiVersion: String) = Unit
}

/** Lists the users that can sign in silently: the stand-in's own account. */
class CachedSilentAuthInfoProvider(context: Context) {
    var appId: Int = 0
    var apiVersion: String = ""

    val servicesProvider = VkSilentAuthServicesProvider()

    val original: SilentAuthInfoProvider = object : SilentAuthInfoProvider {
        override fun getSilentAuthInfos(timeoutMs: Long): List<SilentAuthInfo> =
            listOf(StandInVkAccount.silentAuthInfo())
    }

    @Volatile
    private var cache: List<SilentAuthInfo>? = null

    val cachedUsers: List<SilentAuthInfo>? get() = cache

    /** Reloads the users off the main thread and reports whether any was found. */
    fun updateCache(
        timeoutMs: Long = TimeUnit.SECONDS.toMillis(5L),
        executor: Executor? = null,
        onCacheLoaded: (Boolean) -> Unit,
    ): Disposable = Completable.fromAction { cache = original.getSilentAuthInfos(timeoutMs) }
        .subscribeOn(executor?.let { Schedulers.from(it) } ?: Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ onCacheLoaded(!cache.isNullOrEmpty()) }, { onCacheLoaded(false) })

    fun getSilentAuthInfos(timeoutMs: Long = 0L): List<SilentAuthInfo> = original.getSilentAuthInfos(timeoutMs)

    fun clearCache() {
        cache = null
    }

    /**
     * Hands each extended hash to the app that provided its token. The stand-in asks no other app
     * for tokens (see [servicesProvider]), so there is no app to hand them to.
     */
    fun sendExtendedHash(data: List<VkExtendAccessTokenData>) = Unit
}

/** An app that can sign in with VK for this one, and how much it is preferred. */
data class VkExternalAuthProviderInfo(val componentName: android.content.ComponentName, val weight: Int)

/** An extended token's hash, for the app (by package) that provided the token of that uuid and user. */
data class VkExtendAccessTokenData(
    val hash: String,
    val uuid: String,
    val applicationProviderPackage: String,
    val userId: UserId,
)
