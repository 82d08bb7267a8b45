/*
 * Produces fresh PKCE values on each call: a state hashed from random bytes, a random code
 * verifier, and its S256 challenge, all passed through the unpadded URL-safe Base64 helper.
 */
package com.vk.auth.oauth.secure

import com.vk.auth.oauth.secure.helper.toBase64Pkce
import java.security.SecureRandom

/**
 * Default implementation of [SecureDataGenerator] using PKCE.
 *
 * @param sha256 SHA-256 hashing function.
 */
class DefaultSecureDataGenerator(private val sha256: (ByteArray) -> ByteArray) :
    SecureDataGenerator {

    override fun generate(): SecureData {
        val generator = SecureRandom()

        val randomState = ByteArray(64)
        generator.nextBytes(randomState)
        // With a 32-byte SHA-256 digest, state is always 43 characters.
        val state = toBase64Pkce(sha256(randomState))

        val randomCodeVerifier = ByteArray(64)
        generator.nextBytes(randomCodeVerifier)
        var codeVerifier = toBase64Pkce(randomCodeVerifier)
        // 64 bytes encode to 86 characters, which lies inside 43 to 128, so neither branch fires
        // at this size.
        if (codeVerifier.length < 43 /* min length for code verifier */) {
            error("Code verifier is too short.")
        } else if (codeVerifier.length > 128 /* max length for code verifier */) {
            codeVerifier = codeVerifier.substring(0, 128)
        }
        val codeChallenge = toBase64Pkce(
            sha256(codeVerifier.toByteArray(Charsets.ISO_8859_1))
        )

        return SecureData(
            state = state,
            codeVerifier = codeVerifier,
            codeChallenge = codeChallenge,
            codeChallengeMethod = "S256"
        )
    }
}
