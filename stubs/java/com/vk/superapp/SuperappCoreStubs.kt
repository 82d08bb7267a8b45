// Stand-in for VK SDK classes not in the tree (package com.vk.superapp): called members only.
package com.vk.superapp

import android.content.Context
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background executors and the build flavour of the kit. */
object SuperappBrowserCore {
    val computationExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    val computationScheduler: Scheduler by lazy { Schedulers.from(computationExecutor) }

    /** The public kit build: only the SAK stat platform is used. */
    fun isPublic(): Boolean = true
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
