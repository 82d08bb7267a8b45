// Stand-in for VK's SDK (not served): com.vk.superapp kit objects that the superapp browser calls.
package com.vk.superapp

import android.content.Context
import com.vk.superapp.browser.internal.cache.AppCache
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The kit's shared settings, set once at start. */
object SuperappKitCommon {
    class Config(val appContext: Context)

    lateinit var config: Config
        private set

    fun isInitialized(): Boolean = this::config.isInitialized

    fun init(config: Config) {
        this.config = config
    }
}

/** Background executors, the app context and the build flavour of the kit. */
object SuperappBrowserCore {
    val computationExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    val computationScheduler: Scheduler by lazy { Schedulers.from(computationExecutor) }

    val applicationContext: Context get() = SuperappKitCommon.config.appContext

    /** Where the browser keeps its files (the web view cache among them). */
    val externalDirectory: File
        get() = applicationContext.getExternalFilesDir(null) ?: applicationContext.filesDir

    /** Debug-only switches; none is set in the public kit. */
    val debugConfig = DebugConfig()

    private val appCache by lazy { AppCache() }

    /** The public kit build: only the SAK stat platform is used. */
    fun isPublic(): Boolean = true

    fun cache(): AppCache = appCache

    class DebugConfig(val browserUrlOverrider: BrowserUrlOverrider? = null)

    /** Swaps the URL that a mini app loads (debug builds). */
    fun interface BrowserUrlOverrider {
        fun overrideUrl(isInternal: Boolean, url: String): String?
    }
}
