/*
 * Moves every outgoing request onto a configured host and adds an api path and version prefix in
 * front of the request's own path. The host and api are read once at construction. The settings
 * observer callback replaces apiVersion, so requests made after a change use the new version.
 */
package ru.telvenex.schoolboy.data.network.interceptor

import java.net.URISyntaxException
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.telvenex.schoolboy.domain.settings.ServiceApiSettingsObserver
import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider

class HostSelectorInterceptor @Inject constructor(
    serviceApiUrlProvider: ServiceApiUrlProvider,
) : Interceptor, ServiceApiSettingsObserver {

    private var host: HttpUrl = serviceApiUrlProvider.serviceApiUrl.toHttpUrl()
    private val api = serviceApiUrlProvider.api
    private var apiVersion = serviceApiUrlProvider.getVersionApi()

    init {
        serviceApiUrlProvider.addObserver(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().run {
            val newRequest = buildHttpRequest(this)
                ?.let { url -> newBuilder().url(url).build() }
                ?: this
            return chain.proceed(newRequest)
        }
    }

    override fun onApiVersionChanged(apiVersion: String) {
        this.apiVersion = apiVersion
    }

    private fun buildHttpRequest(originalRequest: Request): HttpUrl? {
        return try {
            HttpUrl.Builder()
                .scheme(host.scheme)
                .host(host.toUri().host)
                .addPathSegments(api)
                .addPathSegments(apiVersion)
                .addPathSegments(originalRequest.url.encodedPath.removePrefix("/"))
                .apply {
                    // queryParameter returns the first value for a name, so a repeated parameter
                    // is sent only once.
                    originalRequest.url.queryParameterNames.forEach { name ->
                        addQueryParameter(name, originalRequest.url.queryParameter(name))
                    }
                }
                .build()
        } catch (e: URISyntaxException) {
            // When this returns null, intercept sends the request with its original URL.
            null
        }
    }
}
