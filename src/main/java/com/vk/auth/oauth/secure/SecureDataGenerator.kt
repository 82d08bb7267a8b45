package com.vk.auth.oauth.secure

/**
 * Generator of:
 *  - [SecureData.state]
 *  - [SecureData.codeVerifier]
 *  - [SecureData.codeChallenge]
 *  - [SecureData.codeChallengeMethod].
 */
interface SecureDataGenerator {

    /**
     * Generates new instance of [SecureData].
     */
    fun generate(): SecureData
}
