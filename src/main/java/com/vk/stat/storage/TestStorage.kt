/*
 * A test Storage that forwards every call to a wrapped Storage. By default that is a
 * DatabaseStorage with the default obsolete-events strategy. It also records the data string of
 * each saved event in an in-memory list. Only save adds to that list, and clear, remove and
 * removeAll reach only the wrapped storage, so the list is emptied solely by clearTestStorage.
 */
package com.vk.stat.storage

import android.content.Context
import com.vk.dto.common.id.UserId
import com.vk.stat.strategy.ObsoleteEventsStrategy
import com.vk.stat.utils.EventData
import com.vk.stat.utils.Platform

class TestStorage(
    context: Context,
    private val internalStorage: Storage = DatabaseStorage(context, { ObsoleteEventsStrategy.DEFAULT })
) : Storage {
    private val testData: ArrayList<String> = ArrayList()
    // Returns the live list rather than a copy, so callers see later saves and clears.
    val testStorageData: ArrayList<String> get() = testData

    fun clearTestStorage() = testData.clear()

    override fun save(important: Boolean, isProduct: Boolean, eventData: EventData, userId: UserId) {
        internalStorage.save(important, isProduct, eventData, userId)  // Write to the wrapped storage
        testData.add(eventData.data)                                   // Keep a copy in memory for tests
    }

    override fun clear() = internalStorage.clear()

    override fun remove(important: Boolean, isProduct: Boolean, data: Storage.StorageData) =
        internalStorage.remove(important, isProduct, data)

    override fun removeAll(important: Boolean, isProduct: Boolean) =
        internalStorage.removeAll(important, isProduct)

    override fun restore(important: Boolean, isProduct: Boolean, platform: Platform): Storage.StorageData =
        internalStorage.restore(important, isProduct, platform)
}
