/*
 * Wraps an AccountManagerRepository so that access and exchange tokens are AES-GCM encrypted on
 * the way in and decrypted on the way out, while every other call passes straight to the delegate.
 * Each wrapped call logs any exception and returns null or an empty list instead of throwing. Each
 * stored token carries its random IV as a prefix. Reading falls back to a fixed IV for tokens that
 * have no prefix.
 */
package com.vk.auth.accountmanager.encryption

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.core.utils.WebLogger
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AccountManagerEncryptionDecorator(
    private val delegate: AccountManagerRepository
) : AccountManagerRepository by delegate {

    /**
     * The first 16 characters of the digest, as bytes, are the AES key. A null digest makes
     * construction throw IllegalStateException.
     */
    private val secretKey = SilentAuthInfoUtils.calculateDigest(contextProvider())?.take(
      16
    )?.toByteArray() ?: error("Secret Key for account manager cannot be created")

    override fun addAccountToAccountManager(data: AccountManagerData): Account? {
        return try {
            val accessToken = encrypt(data.accessToken)
            val exchangeToken = encrypt(data.exchangeToken)
            delegate.addAccountToAccountManager(data.copy(accessToken = accessToken, exchangeToken = exchangeToken))
        } catch (ex: Exception) {
            WebLogger.e(ex)
            null
        }
    }

    override fun getAccountData(userId: UserId): AccountManagerData? {
        return try {
            delegate.getAccountData(userId)?.let {
                it.copy(accessToken = decrypt(it.accessToken),exchangeToken = decrypt(it.exchangeToken))
            }
        } catch (ex: Exception) {
            WebLogger.e(ex)
            null
        }
    }

    override fun getAllAccounts(): List<AccountManagerData> {
        return try {
            // The catch covers the whole map, so one token that fails to decrypt drops every
            // account from the result.
            delegate.getAllAccounts().map {
                it.copy(accessToken = decrypt(it.accessToken),exchangeToken = decrypt(it.exchangeToken))
            }
        } catch (ex: Exception) {
            WebLogger.e(ex)
            emptyList()
        }
    }

    override fun updateData(data: AccountManagerData): Account? {
        return try {
            val accessToken = encrypt(data.accessToken)
            val exchangeToken = encrypt(data.exchangeToken)
            delegate.updateData(data.copy(accessToken = accessToken, exchangeToken = exchangeToken))
        } catch (ex: Exception) {
            WebLogger.e(ex)
            null
        }
    }

    private fun encrypt(string: String): String {
        // A fresh 12-byte IV is made for each call and stored in front of the ciphertext so
        // decrypt can recover it. For a 5-byte token the output is 12 + 5 + 16 tag bytes = 33
        // bytes before Base64.
        val iv = ByteArray(IV_LENGTH).also { RANDOM.nextBytes(it) }
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        val spec = GCMParameterSpec(TAG_LENGTH, iv)
        val keySpec = SecretKeySpec(secretKey, "AES")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, spec)
        return Base64.encodeToString(
          iv + cipher.doFinal(string.toByteArray()),
          Base64.DEFAULT
        )
    }

    private fun decrypt(encryptedToken: String): String {
        val decodedToken = Base64.decode(encryptedToken, Base64.DEFAULT)
        // 28 bytes (a 12-byte IV plus a 16-byte tag) is the smallest a prefixed token can be.
        // Shorter input can only be in the earlier format.
        if (decodedToken.size >= IV_LENGTH + TAG_LENGTH / 8) {
            try {
                return decryptWith(GCMParameterSpec(TAG_LENGTH, decodedToken, 0, IV_LENGTH), decodedToken, IV_LENGTH)
            } catch (ex: GeneralSecurityException) {
                // falls back to tokens stored in the earlier format
            }
        }
        // Earlier-format tokens have no IV prefix, so the whole buffer from offset 0 is ciphertext
        // plus tag.
        return decryptWith(GCMParameterSpec(TAG_LENGTH, FIXED_IV), decodedToken, 0)
    }

    /**
     * The offset skips the IV prefix. GCM checks the tag in doFinal and throws
     * AEADBadTagException, a GeneralSecurityException, when the key or IV is wrong.
     */
    private fun decryptWith(spec: GCMParameterSpec, data: ByteArray, offset: Int): String {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        val keySpec = SecretKeySpec(secretKey, "AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, spec)
        return String(cipher.doFinal(data, offset, data.size - offset))
    }

    companion object {
        private const val CIPHER_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_LENGTH = 128
        private const val IV_LENGTH = 12
        private val RANDOM = SecureRandom()
        @Deprecated("")
        private val FIXED_IV = "ecosystem.iv".toByteArray()
    }
}
