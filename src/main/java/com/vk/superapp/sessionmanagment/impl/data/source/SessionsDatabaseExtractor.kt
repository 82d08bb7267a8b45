/*
 * Rebuilds long-lived sessions from the two SQLite tables and decrypts their stored tokens. Each
 * row becomes a session, then its token value is swapped for the value decrypted under that
 * session's alias. If decryption returns null, the raw column value is kept. all() reads
 * authorized rows before exchange rows and turns any failure into an empty result. Both readers
 * are @Synchronized on this instance, so they never run at the same time.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.core.preference.crypto.EncryptionManager
import com.vk.core.preference.crypto.toEncryptedData
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.UserState
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.alias
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import com.vk.superapp.sessionmanagment.impl.data.toAccessToken
import com.vk.superapp.sessionmanagment.impl.data.toUserData
import kotlin.text.Charsets

internal class SessionsDatabaseExtractor(
    private val dbHelper: SessionSQLiteHelper,
    private val encryptionManager: EncryptionManager,
    private val statInteractor: SessionStatInteractor,
) {

    @Synchronized
    private fun readAuthorizedSessions(): MutableList<Session.Authorized> {
        val sessions = mutableListOf<Session.Authorized>()
        // Passing null for every argument but the table name selects all columns and all rows.
        val exchangeSessionCursor = dbHelper.readableDatabase
            .query(
                "sessions_authorized",
                null, null, null, null, null, null, null
            )
        // use closes the cursor even when a row throws.
        exchangeSessionCursor.use { cursor ->
            while (cursor.moveToNext()) {
                val accessToken = cursor.toAccessToken()
                val userData = cursor.toUserData()
                // A state that findByValue does not resolve falls back to NORMAL.
                val sessionState =
                    cursor.getString(cursor.getColumnIndexOrThrow("user_state")).let {
                        UserState.findByValue(
                            it
                        )
                    } ?: UserState.NORMAL
                sessions += Session.Authorized(
                    accessToken,
                    userData,
                    sessionState
                ).let {
                    // The stored value is read as encoded encrypted data. A null from decrypt
                    // keeps the raw value, which matches the editor storing plaintext when
                    // encryption returns null.
                    it.copy(
                        token = it.token.copy(
                            value = encryptionManager.decrypt(
                                alias = it.alias(),
                                encryptedData = it.token.value.toEncryptedData()
                            )?.toString(Charsets.UTF_8)
                                ?: accessToken.value
                        )
                    )
                }
            }
        }
        return sessions
    }

    @Synchronized
    private fun readExchangeSessions(): MutableList<Session.Authenticated.Exchange> {
        val sessions = mutableListOf<Session.Authenticated.Exchange>()
        val exchangeSessionCursor = dbHelper.readableDatabase
            .query(
                "sessions_exchange",
                null, null, null, null, null, null, null
            )
        exchangeSessionCursor.use { cursor ->
            while (cursor.moveToNext()) {
                // A NULL token column throws here, which makes all() drop the results of both
                // tables.
                val tokenValue =
                    cursor.getString(cursor.getColumnIndexOrThrow("token_value"))!!
                val userData = cursor.toUserData()
                sessions += Session.Authenticated.Exchange(
                    Token.ExchangeToken(tokenValue),
                    userData
                ).let {
                    it.copy(
                        token = it.token.copy(
                            value = encryptionManager.decrypt(
                                alias = it.alias(),
                                encryptedData = it.token.value.toEncryptedData()
                            )?.toString(Charsets.UTF_8)
                                ?: tokenValue
                        )
                    )
                }
            }
        }
        return sessions
    }

    fun all(): List<Session> {
        // Decryption below depends on the encryption manager, so reading first waits for it to
        // initialize, with a limit of 3000L.
        encryptionManager.waitForInitialize(3000L)
        return try {
            ArrayList<Session>().apply {
                addAll(readAuthorizedSessions())
                addAll(readExchangeSessions())
            }
        } catch (e: Throwable) {
            L.e(e)
            statInteractor.sendError(
                mapOf(
                    "action" to "read_all",
                    "stacktrace" to e.partStackTrace()
                )
            )
            // A failure in either table gives an empty list, never a partial one.
            emptyList()
        }
    }
}
