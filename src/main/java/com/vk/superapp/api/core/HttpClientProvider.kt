/*
 * Calling the object returns the OkHttp client held by SuperappApiCore's configured provider.
 */
package com.vk.superapp.api.core

import okhttp3.OkHttpClient

internal object HttpClientProvider {
    operator fun invoke(): OkHttpClient {
        return SuperappApiCore.apiConfig.okHttpProvider.client
    }
}
