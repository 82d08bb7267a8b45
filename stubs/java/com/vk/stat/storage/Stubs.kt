// Stand-in for VK SDK classes not in the tree (package com.vk.stat.storage): called members only.
package com.vk.stat.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.vk.dto.common.id.UserId
import com.vk.stat.strategy.ObsoleteEventsStrategy
import com.vk.stat.utils.EventData
import com.vk.stat.utils.Platform

/**
 * Events waiting to be sent, kept apart by importance and by product or not.
 */
interface Storage {
    class StorageData(val ids: List<Long>, val events: List<String>, val userIds: List<Long>)

    fun save(important: Boolean, isProduct: Boolean, eventData: EventData, userId: UserId)

    fun clear()

    fun remove(important: Boolean, isProduct: Boolean, data: StorageData)

    fun removeAll(important: Boolean, isProduct: Boolean)

    fun restore(important: Boolean, isProduct: Boolean, platform: Platform): StorageData
}

/**
 * Keeps events in an SQLite table; events older than the strategy allows are dropped on restore.
 */
class DatabaseStorage(
    context: Context,
    private val strategyProvider: () -> ObsoleteEventsStrategy
) : Storage {

    private val helper = object : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) = create(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.dropAll()
            create(db)
        }
    }

    fun create(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, important INTEGER NOT NULL, product INTEGER NOT NULL, " +
                "platform TEXT NOT NULL, user_id INTEGER NOT NULL, time INTEGER NOT NULL, data TEXT NOT NULL)"
        )
    }

    private fun flags(important: Boolean, isProduct: Boolean) =
        arrayOf((if (important) 1 else 0).toString(), (if (isProduct) 1 else 0).toString())

    override fun save(important: Boolean, isProduct: Boolean, eventData: EventData, userId: UserId) {
        helper.writableDatabase.insert(TABLE, null, ContentValues().apply {
            put("important", if (important) 1 else 0)
            put("product", if (isProduct) 1 else 0)
            put("platform", Platform.SAK.name)
            put("user_id", userId.value)
            put("time", System.currentTimeMillis())
            put("data", eventData.data)
        })
    }

    override fun clear() {
        helper.writableDatabase.delete(TABLE, null, null)
    }

    override fun remove(important: Boolean, isProduct: Boolean, data: Storage.StorageData) {
        val db = helper.writableDatabase
        db.execTransaction {
            data.ids.forEach { id -> it.delete(TABLE, "id = ?", arrayOf(id.toString())) }
        }
    }

    override fun removeAll(important: Boolean, isProduct: Boolean) {
        helper.writableDatabase.delete(TABLE, "important = ? AND product = ?", flags(important, isProduct))
    }

    override fun restore(important: Boolean, isProduct: Boolean, platform: Platform): Storage.StorageData {
        val db = helper.writableDatabase
        val oldest = System.currentTimeMillis() - strategyProvider().maxAgeMs
        db.delete(TABLE, "time < ?", arrayOf(oldest.toString()))
        val ids = ArrayList<Long>()
        val events = ArrayList<String>()
        val userIds = ArrayList<Long>()
        db.rawQuery(
            "SELECT id, user_id, data FROM $TABLE WHERE important = ? AND product = ? AND platform = ? ORDER BY id",
            flags(important, isProduct) + platform.name
        ).forEach {
            ids.add(getLong("id"))
            userIds.add(getLong("user_id"))
            events.add(getString("data"))
        }
        return Storage.StorageData(ids, events, userIds)
    }

    private companion object {
        const val DB_NAME = "vk_stat_events.db"
        const val DB_VERSION = 1
        const val TABLE = "events"
    }
}
