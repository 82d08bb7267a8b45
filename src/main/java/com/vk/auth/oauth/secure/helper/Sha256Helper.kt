/*
 * Computes SHA-256 digests, creating one MessageDigest on the first hash call and resetting and
 * reusing it on later calls.
 */
package com.vk.auth.oauth.secure.helper

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Sha256Helper {

    private var digest: MessageDigest? = null

    @Throws(NoSuchAlgorithmException::class)
    fun hash(bytes: ByteArray): ByteArray {
        digest = digest ?: MessageDigest.getInstance("SHA-256")
        digest!!.reset()

        return digest!!.digest(bytes)
    }
}
