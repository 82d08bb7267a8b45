// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.sessionmanagment.impl.data.source): called members only.
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import com.vk.core.preference.crypto.KeyStorage
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

/** What [SessionDataSourceImpl] offers to the repository. */
internal interface SessionDataSource {
    fun addSession(session: Session)
    fun clear()
    fun getSessions(): List<Session>
    fun removeSession(session: Session): Boolean
    fun replaceAllSessions(sessions: List<Session>)
    fun warmUp()
}

/** Tables of the long-lived sessions; columns as Mappers.kt writes and reads them. */
internal class SessionSQLiteHelper(context: Context) : SQLiteOpenHelper(context, "superapp_sessions.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE sessions_authorized (user_id INTEGER PRIMARY KEY, token_value TEXT NOT NULL, " +
                "expires_in_sec INTEGER, created_ms INTEGER, webview_access_token TEXT, webview_refresh_token TEXT, " +
                "webview_access_token_expired INTEGER, webview_refresh_token_expired INTEGER, first_name TEXT, " +
                "last_name TEXT, email TEXT, phone TEXT, avatar TEXT, profile_type INTEGER, user_state TEXT)"
        )
        db.execSQL(
            "CREATE TABLE sessions_exchange (user_id INTEGER PRIMARY KEY, token_value TEXT NOT NULL, " +
                "first_name TEXT, last_name TEXT, email TEXT, phone TEXT, avatar TEXT, profile_type INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
        onCreate(db)
    }

    companion object {
        val TABLES = listOf("sessions_authorized", "sessions_exchange")
    }
}

internal class KeyStorageSQLiteHelper(context: Context) : SQLiteOpenHelper(context, "superapp_session_keys.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE keys (alias TEXT PRIMARY KEY, key TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS keys")
        onCreate(db)
    }
}

/** Encryption keys of the sessions, one per alias. */
internal class DatabaseKeyStorage(
    private val db: KeyStorageSQLiteHelper,
    private val interactor: SessionStatInteractor,
) : KeyStorage {

    @Synchronized
    override fun getKey(alias: String): ByteArray? =
        db.readableDatabase.query("keys", arrayOf("key"), "alias = ?", arrayOf(alias), null, null, null).use {
            if (it.moveToFirst()) Base64.decode(it.getString(0), Base64.NO_WRAP) else null
        }

    @Synchronized
    override fun putKey(alias: String, key: ByteArray) {
        val values = ContentValues().apply {
            put("alias", alias)
            put("key", Base64.encodeToString(key, Base64.NO_WRAP))
        }
        db.writableDatabase.insertWithOnConflict("keys", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    @Synchronized
    fun clearEncryptionKey(alias: String) {
        db.writableDatabase.delete("keys", "alias = ?", arrayOf(alias))
    }

    @Synchronized
    fun clearAll() {
        try {
            db.writableDatabase.delete("keys", null, null)
        } catch (e: Throwable) {
            interactor.sendError(mapOf("action" to "clear_keys", "stacktrace" to e.message))
        }
    }
}
