/*
 * Extension helpers for SQLite. execTransaction runs a block in a non-exclusive transaction that
 * commits only if the block returns normally. dropAll and dropAllTables use it to drop each table
 * that getAllTables reports. The Cursor helpers walk rows from first to last and close the cursor
 * afterwards.
 */
package com.vk.stat.storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.dropAll() = execTransaction { dropAllTables() }

fun SQLiteDatabase.dropAllTables() {
    execTransaction {
        // android_metadata and sqlite_sequence are left in place because SQLite and Android
        // maintain them themselves.
        it.getAllTables().filterNot { name -> name == "android_metadata" || name == "sqlite_sequence" }.forEach { name ->
            it.execSQL("DROP TABLE IF EXISTS $name")
        }
    }
}

fun <R> SQLiteDatabase.execTransaction(action: (SQLiteDatabase) -> R): R {
    beginTransactionNonExclusive()
    try {
        val result = action(this)
        // This is reached only when action returns without throwing; if it throws, endTransaction
        // in finally rolls the work back and the exception propagates.
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.getAllTables(): List<String> {
    // A null cursor falls through to the elvis and yields an empty list.
    return rawQuery("SELECT name FROM sqlite_master WHERE type='table'")?.use {
        val result = ArrayList<String>(it.count)
        if (it.moveToFirst()) {
            while (!it.isAfterLast) {
                result.add(it.getString(0))
                it.moveToNext()
            }
        }
        return@use result
    } ?: ArrayList()
}

fun Cursor.getInt(column: String): Int = this.getInt(getColumnIndexOrThrow(column))
fun Cursor.getLong(column: String): Long = this.getLong(getColumnIndexOrThrow(column))
fun Cursor.getString(column: String): String = this.getString(getColumnIndexOrThrow(column))

fun SQLiteDatabase.rawQuery(sql: String) = rawQuery(sql, null)

/**
 * The cursor is closed by use once the loop ends, even if action throws, so it cannot be read
 * again afterwards.
 */
inline fun Cursor.forEach(action: Cursor.() -> Unit) = use { cursor ->
    if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast) {
            action(cursor)
            cursor.moveToNext()
        }
    }
}

inline fun <R> Cursor.map(transform: Cursor.() -> R): List<R> = use { cursor ->
    val result = ArrayList<R>(cursor.count)
    if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast) {
            result.add(transform(cursor))
            cursor.moveToNext()
        }
    }
    return@use result
}
