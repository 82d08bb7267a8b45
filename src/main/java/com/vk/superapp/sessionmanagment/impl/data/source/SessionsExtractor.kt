/*
 * Reads stored session data: it builds a database-backed extractor once at construction, and on
 * each call it rebuilds an anonymous session from two shared-preference entries.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.SharedPreferences
import com.vk.core.preference.crypto.EncryptionManager
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

internal class SessionsExtractor(
    dbHelper: SessionSQLiteHelper,
    encryptionManager: EncryptionManager,
    statInteractor: SessionStatInteractor,
    private val sharedPreferences: SharedPreferences,
) {
    val db = SessionsDatabaseExtractor(dbHelper, encryptionManager, statInteractor)

    /**
     * Returns null when no anonymous token is stored; a stored token with no expiry entry gets a
     * nonce lifetime of 0.
     */
    fun anonymous(): Session.Anonymous? =
        sharedPreferences.getString("anonym_token", null)?.let {
            Session.Anonymous(
                token = Token.AnonymousToken(
                    value = it,
                    nonceLifeTime = sharedPreferences.getInt("anonym_token_expire_time", 0)
                )
            )
        }
}
