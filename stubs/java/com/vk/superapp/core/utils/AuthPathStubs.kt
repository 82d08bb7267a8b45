// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.utils): called members only.
package com.vk.superapp.core.utils

import android.os.Handler
import android.os.Looper
import android.util.Log

/** The kit's log, written to logcat under one tag. */
object VKCLogger {
    private const val TAG = "VKCLogger"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(error: Throwable?) {
        Log.e(TAG, error?.message, error)
    }

    @JvmStatic
    fun e(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }
}

object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the block at once on the main thread, or posts it there (after delayMs) otherwise. */
    @JvmStatic
    fun runUiThread(delayMs: Long = 0L, runnableBlock: () -> Unit) {
        if (delayMs == 0L && Looper.myLooper() == Looper.getMainLooper()) {
            runnableBlock()
        } else {
            mainHandler.postDelayed(runnableBlock, delayMs)
        }
    }
}

/** PKCE (RFC 7636): a random code verifier and its S256 challenge. */
object VkPkceUtils {
    fun generateRandomCodeVerifier(random: java.security.SecureRandom): String =
        android.util.Base64.encodeToString(ByteArray(64).also(random::nextBytes), PKCE_FLAGS)

    fun deriveCodeVerifierChallenge(codeVerifier: String): String =
        android.util.Base64.encodeToString(
            java.security.MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)),
            PKCE_FLAGS,
        )

    private const val PKCE_FLAGS = android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING or android.util.Base64.URL_SAFE
}
