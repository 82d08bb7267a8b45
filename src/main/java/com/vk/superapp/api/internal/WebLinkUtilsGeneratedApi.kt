/*
 * Turns a user-supplied link into a ResolvingResult with the app, the URL to open and a group id.
 * resolveAppByUrl picks a route: a bare number goes straight to the app lookup, a bare screen name
 * goes through screen-name resolution, and anything else is normalized, checked for a VK host and
 * parsed by path. Every route ends in resolveAppWithGroup, which uses the app's webViewUrl or
 * requests an embedded URL. Rejected inputs surface as IllegalArgumentException errors in the
 * returned Observable, not as throws.
 */
package com.vk.superapp.api.internal

import android.net.Uri
import android.webkit.URLUtil
import com.vk.api.sdk.VKHost
import com.vk.core.util.VkLinkUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.mappers.AppMapper
import com.vk.superapp.api.contract.mappers.CommonMapper
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.api.internal.requests.utils.UtilsResolveScreenName
import com.vk.superapp.core.utils.UrlUtils
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * Resolves a mini app from a VK link, screen name or numeric app id.
 */
internal object WebLinkUtilsGeneratedApi {

    private val appMapper by lazy { AppMapper(CommonMapper()) }

    /**
     * The whole string must match: "123" becomes app id 123 with group 0, "myapp" is a screen
     * name, and "vk.com/app123" has a slash and takes the URL route.
     */
    fun resolveAppByUrl(url: String, ref: String?): Observable<ResolvingResult> {
        return if (url.matches(screenNameRegex)) {
            val id = url.toLongOrNull()
            if (id != null) {
                resolveAppWithGroup(id, 0L, url, ref)
            } else {
                resolveScreenByName(url, url, ref)
            }
        } else {
            resolveVkUrl(url, ref)
        }
    }

    /**
     * True only when the input named the app itself, as its bare id, as app<id>, or as the https
     * app link on VKHost.host; deeper links return false.
     */
    private fun matchesAppId(appId: Long, url: String): Boolean {
        return url == appId.toString() ||
                url == "app$appId" ||
                url == "https://${VKHost.host}/app$appId"
    }

    private fun resolveAppWithGroup(
        appId: Long,
        groupId: Long,
        url: String,
        ref: String?
    ): Observable<ResolvingResult> {
        return fetchAppById(appId, ref).flatMap { webApiApplication ->
            val webViewUrl = webApiApplication.webViewUrl
            // The embedded-URL request is skipped only for a mini app with a known webViewUrl when
            // the input pointed at the app itself.
            if (webApiApplication.isMiniApp && !webViewUrl.isNullOrEmpty() && matchesAppId(appId, url)) {
                Observable.just(
                    ResolvingResult(
                        webApiApplication,
                        WebAppEmbeddedUrl(webViewUrl),
                        groupId
                    )
                )
            } else {
                // A direct app reference becomes its launch URL; any other link is passed to the
                // embedded-URL request unchanged.
                val targetUrl = if (matchesAppId(appId, url)) {
                    UrlUtils.getUrlForWebApiApplication(webViewUrl, appId, ref)
                } else {
                    url
                }
                fetchEmbeddedUrl(webApiApplication, targetUrl, ref).map {
                    ResolvingResult(webApiApplication, it, groupId)
                }
            }
        }
    }

    private fun resolveScreenByName(
        screenName: String,
        url: String,
        ref: String?
    ): Observable<ResolvingResult> {
        // A screen name resolving to anything but an app ends in an error; otherwise the
        // resolver's groupId is carried into the result.
        return UtilsResolveScreenName(screenName).toUiObservable().flatMap { result ->
            if (result.isApp) {
                resolveAppWithGroup(result.objectId, result.groupId, url, ref)
            } else {
                Observable.error(
                    IllegalArgumentException("Can't resolve screen for $url")
                )
            }
        }
    }

    private fun fetchAppById(appId: Long, ref: String?): Observable<WebApiApplication> {
        return AppsService().appsGet(
            appId = appId.toInt(),
            ref = ref
        ).toWebApiRequest().toUiObservable().map(appMapper::mapToWebApiApplication)
    }

    private fun fetchEmbeddedUrl(
        app: WebApiApplication,
        targetUrl: String,
        ref: String?
    ): Observable<WebAppEmbeddedUrl> {
        // Owner id is always 0; the mapped answer becomes the URL in the result.
        return AppsService().appsGetEmbeddedUrl(
            appId = app.id.toInt(),
            ownerId = UserId(0L),
            url = targetUrl,
            ref = ref
        ).toWebApiRequest().toUiObservable().map(appMapper::mapToWebAppEmbeddedUrl)
    }

    private fun resolveAppUri(
        uri: Uri,
        fullUrl: String,
        ref: String?
    ): Observable<ResolvingResult> {
        // Try to parse /app<id>_<groupId> style path first
        val path = uri.path!!.trimEnd('/')
        // Group 2 is the app<id> token and group 4 the digits after an underscore:
        // "/games/app123_45/x" gives "app123_45", while "/app123_abc" leaves group 4 empty and
        // gives "app123".
        val matcher = appPathRegex.toPattern().matcher(path)
        if (matcher.matches()) {
            val tail = matcher.group(4)
            val screenName = buildString {
                append(matcher.group(2))
                if (!tail.isNullOrBlank()) append("_").append(tail)
            }
            return resolveScreenByName(screenName, fullUrl, ref)
        }

        // Otherwise treat a single path segment as a screen name
        val pathMatcher = pathSegmentRegex.toPattern().matcher(path)
        // Only one segment is accepted, so "/myapp" resolves as "myapp" and "/myapp/feed" falls
        // through to the error.
        if (pathMatcher.matches()) {
            val screen = pathMatcher.group(1)
            if (screen != null) {
                return resolveScreenByName(screen, fullUrl, ref)
            }
        }
        return Observable.error(IllegalArgumentException("Wrong url for screen resolving: $fullUrl"))
    }

    private fun normalizeUrl(url: String): String {
        return if (URLUtil.isNetworkUrl(url)) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                val schemeEnd = url.indexOf("://")
                url.substring(0, schemeEnd).lowercase(Locale.ROOT) + url.substring(schemeEnd)
            } else {
                url
            }
        } else {
            if (!url.startsWith("vkontakte://", ignoreCase = true) &&
                !url.startsWith("vk://", ignoreCase = true)
            ) {
                "https://$url"
            } else {
                url
            }
        }
    }

    private fun resolveVkUrl(url: String, ref: String?): Observable<ResolvingResult> {
        val preparedUrl = normalizeUrl(url)
        val uri = Uri.parse(preparedUrl)

        // The non-empty path check is what lets resolveAppUri read uri.path directly.
        return if (VkLinkUtils.isVKHost(uri)) {
            val path = uri.path
            if (!path.isNullOrEmpty()) {
                resolveAppUri(uri, preparedUrl, ref)
            } else {
                Observable.error(IllegalArgumentException("Wrong url for screen resolving: $url"))
            }
        } else {
            Observable.error(IllegalArgumentException("Wrong url for screen resolving: $url"))
        }
    }

    // Lowercase screen name or numeric app id
    private val screenNameRegex = "([a-z0-9.\\-]+)".toRegex()
    /**
     * Group 1 is an optional /games prefix and group 5 swallows any text after the id.
     */
    private val appPathRegex = "(/games)?/(app[-0-9]+)((?:_([-0-9]+)))?((?:.*))?".toRegex()
    /**
     * Unlike screenNameRegex, upper case and underscores are allowed here.
     */
    private val pathSegmentRegex = "/([A-Za-z0-9._]+)".toRegex()
}
