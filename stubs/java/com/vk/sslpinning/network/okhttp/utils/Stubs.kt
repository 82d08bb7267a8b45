// Stand-in for VK SDK classes not in the tree (package com.vk.sslpinning.network.okhttp.utils): called members only.
package com.vk.sslpinning.network.okhttp.utils

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/** Makes the client's TLS connections check server certificates with the given trust manager. */
fun OkHttpClient.Builder.addSslSocketFactory(trustManager: X509TrustManager): OkHttpClient.Builder {
    val context = SSLContext.getInstance("TLS")
    context.init(null, arrayOf(trustManager), null)
    return sslSocketFactory(context.socketFactory, trustManager)
}
