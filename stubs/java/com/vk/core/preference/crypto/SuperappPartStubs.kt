// Stand-in for VK SDK classes not in the tree (package com.vk.core.preference.crypto): called members only.
package com.vk.core.preference.crypto

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedData(val iv: ByteArray, val data: ByteArray)

/** The IV and the data, each in Base64, joined by ':'. */
fun EncryptedData.toBase64(): String =
    Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP)

fun String.toEncryptedData(): EncryptedData {
    val parts = split(':', limit = 2)
    require(parts.size == 2) { "not encrypted data" }
    return EncryptedData(Base64.decode(parts[0], Base64.NO_WRAP), Base64.decode(parts[1], Base64.NO_WRAP))
}

interface KeyStorage {
    fun getKey(alias: String): ByteArray?
    fun putKey(alias: String, key: ByteArray)
}

interface EncryptionManager {
    fun encrypt(alias: String, data: ByteArray): EncryptedData?
    fun decrypt(alias: String, encryptedData: EncryptedData): ByteArray?
    fun waitForInitialize(timeoutMs: Long)
}

/**
 * AES-GCM with one random key per alias, kept in [keyStorage]. Failures go to the error listener and
 * give null, so callers fall back to the plain value.
 */
class AesEncryptionManager(
    context: Context,
    executor: Executor,
    private val setErrorListener: (Throwable) -> Unit,
    private val keyStorage: KeyStorage,
    onMasterKeyInited: () -> Unit,
) : EncryptionManager {
    private val random = SecureRandom()
    private val initLatch = CountDownLatch(1)

    init {
        executor.execute {
            initLatch.countDown()
            onMasterKeyInited()
        }
    }

    override fun waitForInitialize(timeoutMs: Long) {
        initLatch.await(timeoutMs, TimeUnit.MILLISECONDS)
    }

    override fun encrypt(alias: String, data: ByteArray): EncryptedData? = try {
        val key = keyStorage.getKey(alias) ?: ByteArray(KEY_SIZE).also {
            random.nextBytes(it)
            keyStorage.putKey(alias, it)
        }
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        EncryptedData(iv, cipher.doFinal(data))
    } catch (e: Exception) {
        setErrorListener(e)
        null
    }

    override fun decrypt(alias: String, encryptedData: EncryptedData): ByteArray? = try {
        keyStorage.getKey(alias)?.let { key ->
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, encryptedData.iv))
            cipher.doFinal(encryptedData.data)
        }
    } catch (e: Exception) {
        setErrorListener(e)
        null
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val KEY_SIZE = 32
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
