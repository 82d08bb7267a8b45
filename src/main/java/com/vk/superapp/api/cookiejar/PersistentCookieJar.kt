/*
 * Stores chosen cookies from OkHttp responses in memory and in private SharedPreferences, so they
 * survive restarts and go out with later requests. saveFromResponse writes each tracked cookie to
 * both stores. loadForRequest reads the memory cache first, falls back to the stored value and
 * expiry, and removes a cookie from both stores once it has expired. Only names in COOKIE_NAMES
 * are saved or returned, and the request URL is not used to filter them.
 */
package com.vk.superapp.api.cookiejar

import android.content.Context
import com.vk.api.sdk.VKHost
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.concurrent.ConcurrentHashMap

internal class PersistentCookieJar constructor(
    context: Context
) : CookieJar {

    companion object {

        private const val PREFS_NAME = "cookieStoragePrefs"
        /**
         * Only cookies with these names are kept; every other cookie in a response is ignored.
         */
        private val COOKIE_NAMES = arrayOf(
            "solution429"
        )

        /**
         * A key is the prefix joined directly to the name, so cookieValue and solution429 give
         * cookieValuesolution429.
         */
        private fun buildKey(prefix: String, name: String) = prefix + name
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME,  Context.MODE_PRIVATE)
    /**
     * The cache is keyed by cookie name, and the concurrent map lets OkHttp call the jar from
     * several threads.
     */
    private val cookieCache = ConcurrentHashMap<String, Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        COOKIE_NAMES.forEach {
            var cachedCookie = cookieCache[it]

            // An expired cached cookie is dropped from both stores, so the fallback below finds
            // nothing in prefs and returns no cookie for that name.
            if (cachedCookie != null && cachedCookie.expiresAt < System.currentTimeMillis()) {
                cookieCache.remove(cachedCookie.name)
                prefs.edit()
                    .remove(buildKey("cookieValue", cachedCookie.name))
                    .remove(buildKey("cookieExpires", cachedCookie.name))
                    .apply()
                cachedCookie = null
            }

            if (cachedCookie != null) {
                cookies.add(cachedCookie)
            } else {
                val cookieValue = prefs.getString(buildKey("cookieValue", it), null)
                val cookieExpiresAt = prefs.getLong(buildKey("cookieExpires", it), 0L)
                // The rebuilt cookie takes the current VK host as its domain, not the domain it
                // was saved with.
                val cookie = cookieValue?.let { cookieValue ->
                    Cookie.Builder()
                        .name(it)
                        .value(cookieValue)
                        .expiresAt(cookieExpiresAt)
                        .domain(VKHost.getHost())
                        .build()
                }

                // This expiry check repeats the cache check for cookies read from prefs, so a
                // stale stored cookie is deleted there rather than cached.
                if (cookie != null && cookie.expiresAt < System.currentTimeMillis()) {
                    cookieCache.remove(cookie.name)
                    prefs.edit()
                        .remove(buildKey("cookieValue", cookie.name))
                        .remove(buildKey("cookieExpires", cookie.name))
                        .apply()
                } else if (cookie != null) {
                    cookies.add(cookie)
                    // Caching the loaded cookie lets later requests skip the prefs read.
                    cookieCache[cookie.name] = cookie
                }
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        COOKIE_NAMES.forEach { cookieName ->
            cookies.find { it.name == cookieName }?.let { cookie ->
                cookieCache[cookie.name] = cookie

                // The cache is updated before this write, so loads see the cookie at once, while
                // apply writes prefs in the background.
                prefs.edit()
                    .putString(buildKey("cookieValue", cookie.name), cookie.value)
                    .putLong(buildKey("cookieExpires", cookie.name), cookie.expiresAt)
                    .apply()
            }

        }
    }
}
