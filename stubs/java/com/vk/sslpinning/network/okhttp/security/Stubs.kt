// Stand-in for VK SDK classes not in the tree (package com.vk.sslpinning.network.okhttp.security): called members only.
package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import java.security.KeyStore
import java.security.cert.X509Certificate

/**
 * The key store of the certificates that connections to VK hosts are pinned to (for the default
 * host or another one). The stand-in ships no VK certificates, so the store is empty once made;
 * listeners hear when it is ready or that making it failed.
 */
class SSLKeyStore(context: Context, val isDefaultHost: Boolean) {

    interface SSLKeyStoreInitializationListener {
        fun onSSLKeyStoreInitializationFailed(e: Throwable)
        fun onSSLKeyStoreInitializationComplete()
    }

    private val result: Result<KeyStore> = runCatching {
        KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    }

    /** The store's certificates; none when it could not be made. */
    val certificates: List<X509Certificate>
        get() {
            val store = result.getOrNull() ?: return emptyList()
            return store.aliases().toList().mapNotNull { store.getCertificate(it) as? X509Certificate }
        }

    /** Tells the listener at once, as the store is made when this object is. */
    fun addInitializationListener(listener: SSLKeyStoreInitializationListener) {
        result.fold(
            onSuccess = { listener.onSSLKeyStoreInitializationComplete() },
            onFailure = { listener.onSSLKeyStoreInitializationFailed(it) },
        )
    }
}

/** The certificates to pin to: the key store's, while pinning is enabled; none otherwise. */
class SSLCertificateStore(private val keyStore: SSLKeyStore, val isPinningEnabled: Boolean) {
    val certificates: List<X509Certificate>
        get() = if (isPinningEnabled) keyStore.certificates else emptyList()
}
