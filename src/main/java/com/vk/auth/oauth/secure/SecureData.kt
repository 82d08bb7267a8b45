package com.vk.auth.oauth.secure

/**
 * Entity with all data needed for secure OAuth flow.
 * [state], [codeVerifier] and [codeChallenge] are encoded in [Base64].
 *
 * @param state State string for OAuth.
 * @param codeVerifier Code verifier string for OAuth.
 * @param codeChallenge Code challenge string for OAuth.
 * @param codeChallengeMethod Code challenge method for OAuth.
 */
class SecureData(
    val state: String,
    val codeVerifier: String,
    val codeChallenge: String,
    val codeChallengeMethod: String
)
