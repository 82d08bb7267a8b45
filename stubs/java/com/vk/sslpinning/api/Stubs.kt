// Stand-in for VK SDK classes not in the tree (package com.vk.sslpinning.api): called members only.
package com.vk.sslpinning.api

import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Gives the trust manager of the API client: the system's trusted authorities, and with custom
 * certificates loaded, also the certificates of the store.
 */
class DefaultSSLTrustManagerProvider {
    private var manager: X509TrustManager = trustManagerOf(null)

    fun init(store: SSLCertificateStore, loadCustomCerts: Boolean) {
        val system = trustManagerOf(null)
        val custom = store.certificates.takeIf { loadCustomCerts && it.isNotEmpty() }?.let { certs ->
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            certs.forEachIndexed { index, cert -> keyStore.setCertificateEntry("custom$index", cert) }
            trustManagerOf(keyStore)
        }
        manager = if (custom == null) system else EitherTrustManager(system, custom)
    }

    fun provideManager(): X509TrustManager = manager

    private fun trustManagerOf(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /** Trusts a chain that either manager trusts. */
    private class EitherTrustManager(
        private val first: X509TrustManager,
        private val second: X509TrustManager,
    ) : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            try {
                first.checkClientTrusted(chain, authType)
            } catch (e: CertificateException) {
                second.checkClientTrusted(chain, authType)
            }
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            try {
                first.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                second.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = first.acceptedIssuers + second.acceptedIssuers
    }
}
