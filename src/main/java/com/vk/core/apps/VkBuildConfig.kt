/*
 * Exposes build settings and manifest metadata, each computed once on first access by its loader
 * object through Kotlin's lazy. init must run before most properties are read, because the loaders
 * read the context and metadata lateinit fields it sets, and reading them earlier throws. Only
 * isAutoTest checks isMetadataInitialized and returns false instead. Each lazy caches its first
 * result, so calling init again does not change values already read.
 */
package com.vk.core.apps

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.vk.log.L

@Suppress("MemberVisibilityCanBePrivate")
object VkBuildConfig {

    @Volatile
    internal lateinit var context: Context
    internal lateinit var metadata: Bundle

    /**
     * Lets code check whether the metadata is ready without setting off the lateinit exception.
     */
    internal val isMetadataInitialized: Boolean
        get() = ::metadata.isInitialized

    val buildVersionName by lazy(BuildVersionNameLoader)
    val applicationId by lazy(ApplicationIdLoader)

    private val isMessengerLazy = lazy(MessengerLoader)
    private val isDynamicBuildLazy = lazy(DynamicBuildLoader)
    private val bugtrackerAppIdLazy = lazy(BugtrackerAppIdLoader)
    private val appStoreLazy = lazy(AppStoreLoader)
    private val rawAppStoreLazy = lazy(RawAppStoreLoader)
    private val safetyNetApiKeyLazy = lazy(SafetyNetApiKeyLoader)
    private val isAutoTestLazy = lazy(AutoTestLoader)
    private val isSslPinningLazy = lazy(SslPinningLoader)

    /**
     * @return true if app is messenger
     */
    @Deprecated(message = "don't use. make direct configs.")
    val isMessenger by isMessengerLazy

    /**
     * @return true if app is a dynamic build
     */
    val isDynamicBuild by isDynamicBuildLazy

    val bugtrackerAppId by bugtrackerAppIdLazy

    /**
     * @return app store
     */
    val appStore by appStoreLazy
    val rawAppStore by rawAppStoreLazy

    val safetyNetApiKey by safetyNetApiKeyLazy

    /**
     * @return true if app in autotests env
     */
    val isAutoTest by isAutoTestLazy

    /**
     * @return if ssl pinning is enabled
     */
    val isSslPinningEnabled: Boolean by isSslPinningLazy

    fun printAppDateStore() {
        L.d("APP_STORE_NAME", appStore.serializeName)
    }

    fun init(context: Context) {
        VkBuildConfig.context = context
        val pm = context.packageManager!!
        // A package without meta-data entries has null metaData, so an empty Bundle is used and
        // each metadata loader returns its default or null.
        metadata = pm.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).applicationInfo!!.metaData ?: Bundle()
    }

}
