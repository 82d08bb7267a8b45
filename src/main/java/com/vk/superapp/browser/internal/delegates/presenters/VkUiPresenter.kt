/*
 * Presents a mini-app web screen: it reads launch data from a VkUiDataProvider and hands it, with
 * derived flags, to the VkUiView. When the data is an App, construction builds the analytics
 * objects and registers the open-app listeners. Loading is guarded by a 30-second timer that
 * onAppLoadingStarted starts and onAppInitialised cancels. If the timer fires first, the view
 * shows the init error screen. Location changes go to both the provider and the view.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.browser.internal.bridges.BridgeUtils
import com.vk.superapp.browser.internal.cache.AppStateStoreCached
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal open class VkUiPresenter(
    override val view: VkUiView,
    private val dataProvider: VkUiDataProvider
) : VkUiView.Presenter {

    /**
     * Pending init timeout, started by onAppLoadingStarted and disposed by onAppInitialised.
     */
    private var appInitTimer: Disposable? = null
    override var isInErrorState: Boolean = false
    override var isInDebugMode: Boolean = false
    override var identityCardData: WebIdentityCardData? = null
    override var statusNavBarController: StatusNavBarController? = null
    override var isRedirect: Boolean = false
    override var commandsController: VkUiCommandsController? = null
    override var isCallHost: Boolean = false
    /**
     * Recommendations are offered for everything except HTML games.
     */
    override val canShowAppRecommendations: Boolean
        get() = !isHtmlGame
    override var analytics: VkAppsAnalytics? = null
    override var bridgeAnalytics: VkBridgeAnalytics? = null
    override var browserAnalytics: VkBrowserAnalytics? = null
    override val canShowNewNavigationInMiniApps: Boolean
        get() = false


    override val needApplyLoadingBarConfigs: Boolean = true
    override val openAppListeners = mutableListOf<VkWebAppOpenCallback>()

    /**
     * Runs after the property initializers above it, so openAppListeners already exists when
     * setupApp adds to it. For non-App data, all analytics fields stay null.
     */
    init {
        val data = this.dataProvider.data
        if (data is VkUiData.App) {
            this.setupApp(data)
        }
    }

    private fun setupApp(data: VkUiData.App) {
        val app = data.app

        val analytics = VkAppsAnalytics(
            app.id,
            app.isHtmlGame,
            data.source,
            app.trackCode,
            data.originalUrl,
            data.urlToLoad
        )
        // Both the app analytics and the shared cache are notified when the app opens.
        openAppListeners.add(analytics)
        openAppListeners.add(SuperappBrowserCore.cache())
        this.analytics = analytics

        // Bridge and browser analytics exist only when the core is not public; otherwise they stay
        // null.
        if (!SuperappBrowserCore.isPublic()) {
            bridgeAnalytics = VkBridgeAnalytics(
                app = data.app,
                launchUrl = data.urlToLoad
            )
            browserAnalytics = VkBrowserAnalytics(app = data.app)
        }
    }

    /**
     * True only for a present app whose isInternalVkUi is false; no app gives false.
     */
    override val isApp: Boolean
        get() = dataProvider.app != null && dataProvider.app?.isInternalVkUi == false

    /**
     * Short-circuits, so requireApp is reached only when isApp is true and therefore cannot throw
     * here.
     */
    override val isInternal: Boolean
        get() = !isApp || requireApp().isInternalVkUi

    override val sourceUrl: String? get() = view.sourceUrl

    override val canShowContent: Boolean get() = appInitialised

    override val link: String?
        get() = dataProvider.linkToLoad

    override val headers: Map<String, String>?
        get() = dataProvider.httpHeaders

    override val shouldAppendVkUiQueries: Boolean get() = dataProvider.shouldAppendVkUiQueries

    /**
     * Throws IllegalStateException when the provider holds no app.
     */
    override fun requireApp(): WebApiApplication =
        this.dataProvider.app ?: throw IllegalStateException("Application is null!")

    /**
     * The current URL is tracked for external apps, and for internal ones only when they may be
     * cached.
     */
    override val needUpdateCurrentUrl: Boolean
        get() = isApp || canCacheInternalApp

    override val appId: Long
        get() = dataProvider.appId

    override val entryPoint: MiniAppEntryPoint? get() = dataProvider.entryPoint

    override val dialogId: Long? get() = dataProvider.dialogId

    override val canCacheInternalApp: Boolean
        get() = AppStateStoreCached.canCacheInternalApp(optionalApp())

    /**
     * Builds a query fragment in which every pair starts with '&', so it can be appended to an
     * existing query. For example, {"params":{"a":1}} gives "&a=" plus the encoded "1". A missing
     * or non-object "params" gives "". Keys whose lookup throws JSONException are skipped.
     */
    override fun processParamsFromJson(jsonObject: JSONObject): String {
        val paramsObj = jsonObject.optJSONObject("params")
        var paramsString = ""
        paramsObj?.also {
            paramsObj.keys().forEach { paramName ->
                try {
                    paramsString += "&$paramName=${BridgeUtils.encodeForUrl(paramsObj[paramName].toString())}"
                } catch (_: JSONException) {
                }
            }
        }
        return paramsString
    }

    override fun optionalApp(): WebApiApplication? = this.dataProvider.app

    override val urlToLoad: String?
        get() {
            // With no app, isInternal is false. A null provider URL stays null. Otherwise a
            // non-null result from the debug overrider replaces the provider URL.
            val optionalApp = dataProvider.app
            val isInternal = optionalApp?.isInternalVkUi ?: false
            return dataProvider.urlToLoad?.let { url ->
                SuperappBrowserCore.debugConfig.browserUrlOverrider?.overrideUrl(isInternal, url)
                    ?: url
            }
        }

    override fun updateApp(app: WebApiApplication) {
        // Only a VkUiAppDataProvider that already holds an app is updated. copy keeps every other
        // data field, and any other case is ignored.
        if (dataProvider.app != null && dataProvider is VkUiAppDataProvider) {
            dataProvider.data = dataProvider.data.copy(app = app)
        }
    }

    override fun updateLocation(location: String?) {
        // The provider always gets a UrlFragment, even for null, but only a non-null location is
        // saved to the view.
        dataProvider.location = UrlFragment(location)
        if (location != null) {
            view.saveFragment(location)
        }
    }

    override val location: UrlFragment?
        get() = dataProvider.location

    override fun onAppLoadingStarted() {
        // Clearing the flag hides content through canShowContent until the app reports
        // initialisation again.
        appInitialised = false
        // The timer counts on the computation scheduler, and its result is observed on the main
        // thread because the callback touches the view.
        appInitTimer = Completable.timer(30, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showErrorIfNotInitialised() },
                { WebLogger.e(it) }
            )
    }

    override fun onAppInitialised() {
        appInitialised = true
        appInitTimer?.dispose()
    }

    override fun onResume() {
        analytics?.appStarted()
    }

    override fun onPause() {
        analytics?.appPaused()
    }

    private fun showErrorIfNotInitialised() {
        // The error screen is skipped when an error is already shown, when the app has
        // initialised, or when in debug mode.
        if (!isInErrorState && !appInitialised && !isInDebugMode) {
            view.showNoAppInitErrorScreen()
        }
    }

    override val isFavorite: Boolean
        get() = dataProvider.isFavorite

    override val isHtmlGame: Boolean
        get() = dataProvider.isHtmlGame

    /**
     * Backs canShowContent. The init block never reads it, so declaring it after init is harmless.
     */
    private var appInitialised = false

    companion object
}
