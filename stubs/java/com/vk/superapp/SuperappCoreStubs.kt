// Stand-in for VK SDK classes not in the tree (package com.vk.superapp): called members only.
package com.vk.superapp

import android.content.Context
import com.vk.superapp.browser.internal.cache.AppCache
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background executors and the build flavour of the kit. */
object SuperappBrowserCore {
    val computationExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    val computationScheduler: Scheduler by lazy { Schedulers.from(computationExecutor) }

    /** The public kit build: only the SAK stat platform is used. */
    fun isPublic(): Boolean = true

    val applicationContext: Context get() = SuperappKitCommon.config.appContext

    val externalDirectory: File get() = applicationContext.getExternalFilesDir(null) ?: applicationContext.filesDir

    val debugConfig = DebugConfig()

    private val appCache by lazy { AppCache() }

    fun cache(): AppCache = appCache

    class DebugConfig(val browserUrlOverrider: BrowserUrlOverrider? = null)

    fun interface BrowserUrlOverrider {
        fun overrideUrl(isInternal: Boolean, url: String): String?
    }
}

/** The settings shared by the kit's parts, once the host app has handed them over. */
object SuperappKitCommon {
    class Config(
        val appContext: Context,
        val anonymousFeatureSettings: SuperappConfig.AnonymousFeatureSettings,
    )

    lateinit var config: Config
        private set

    fun isInitialized(): Boolean = ::config.isInitialized

    fun init(config: Config) {
        this.config = config
    }
}
