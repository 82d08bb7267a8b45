package ru.telvenex.schoolboy.util

import android.util.LruCache
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps at most maxSize state flows, one per key. A missing key gets a new flow holding null, so
 * collectors of a key wait for its first value.
 */
class MutableStateFlowLruCache<K : Any, V>(maxSize: Int) {

    private val cache = object : LruCache<K, MutableStateFlow<V?>>(maxSize) {
        override fun create(key: K): MutableStateFlow<V?> = MutableStateFlow(null)
    }

    /**
     * create never returns null, so get always yields a flow. An evicted key comes back as a new
     * flow holding null.
     */
    operator fun get(key: K): MutableStateFlow<V?> = cache.get(key)!!

    fun evictAll() {
        cache.evictAll()
    }
}
