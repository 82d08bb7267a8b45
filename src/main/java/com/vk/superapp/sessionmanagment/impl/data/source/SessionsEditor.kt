/*
 * Writes and deletes session storage. The anonymous session lives in SharedPreferences under two
 * fixed keys. Long-lived sessions are stored as SQLite rows whose tokens are encrypted under each
 * session's alias and then base64-encoded. Database methods are @Synchronized on the editor, and
 * failures are logged and reported rather than thrown.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.vk.core.preference.crypto.EncryptionManager
import com.vk.core.preference.crypto.toBase64
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.LongLiveSession
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import com.vk.superapp.sessionmanagment.impl.data.replaceToken
import com.vk.superapp.sessionmanagment.impl.data.toContentValues
import com.vk.superapp.sessionmanagment.impl.data.toTableName
import com.vk.superapp.sessionmanagment.impl.data.alias

internal class SessionsEditor(
    private val sharedPreferences: SharedPreferences,
    private val dbHelper: SessionSQLiteHelper,
    private val encryptionManager: EncryptionManager,
    private val statInteractor: SessionStatInteractor,
    private val keyStore: DatabaseKeyStorage,
) {

    fun clearAnonymous() {
        // clear() removes every key in these preferences, not only the two anonymous ones.
        sharedPreferences.edit().clear().apply()
    }

    @Synchronized
    fun clearDatabase(tables: List<String>) {
        try {
            tables.forEach {
                // A failure stops the loop, so tables deleted before it stay empty and the rest
                // are left as they were.
                dbHelper.writableDatabase.delete(it, null, null)
            }
        } catch (e: Throwable) {
            L.e(e)
            statInteractor.sendError(
                mapOf(
                    "action" to "clear_all_db",
                    "stacktrace" to e.partStackTrace()
                )
            )
        }
    }

    @Synchronized
    fun clearLongLive(session: LongLiveSession): Boolean {
        return try {
            // Rows are matched by user_id within the session's own table. The result is true only
            // when at least one row was deleted, and false on error.
            val deleted = dbHelper.writableDatabase.delete(
                session.toTableName(),
                "user_id = ?",
                arrayOf("${session.userData.userId}")
            )
            deleted > 0
        } catch (e: Throwable) {
            L.e(e)
            statInteractor.sendError(
                mapOf(
                    "action" to "clear_session",
                    "stacktrace" to e.partStackTrace()
                )
            )
            false
        }
    }

    /**
     * Works as a full replace: both tables and all keys are wiped, then each session is written in
     * list order.
     */
    fun writeAllLongLive(sessions: List<LongLiveSession>) {
        clearDatabase(listOf("sessions_authorized", "sessions_exchange"))
        keyStore.clearAll()
        sessions.forEach {
            writeLongLive(it)
        }
    }

    fun writeAnonymous(session: Session.Anonymous) {
        // There is a single anonymous slot, so each write overwrites the previous one; apply
        // stores it asynchronously.
        sharedPreferences.edit()
            .putString("anonym_token", session.token.value)
            .putInt("anonym_token_expire_time", session.token.expireTime)
            .apply()
    }

    @Synchronized
    fun writeLongLive(session: LongLiveSession) {
        val tableName = session.toTableName()
        // If encryption returns null, the plaintext token is stored, and the extractor reads it
        // back through its fallback.
        val encryptedTokenValue = encryptionManager.encrypt(
            session.alias(),
            session.token.value.toByteArray()
        )?.let { it.toBase64() }
            ?: session.token.value

        val values = session.replaceToken(encryptedTokenValue).toContentValues()
        try {
            // CONFLICT_REPLACE swaps out a row that clashes on a table constraint instead of
            // failing, so writing the same session again overwrites it.
            dbHelper.writableDatabase.insertWithOnConflict(
                tableName,
                null, values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Throwable) {
            L.e(e)
            statInteractor.sendError(
                mapOf(
                    "action" to "write_db",
                    "stacktrace" to e.partStackTrace()
                )
            )
        }
    }
}
