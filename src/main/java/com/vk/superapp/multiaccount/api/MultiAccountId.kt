/*
 * Defines access to a stored multi-account identifier with lazy initialization, both blocking and
 * callback-based, plus a readiness check and synchronous replace and clear.
 */
package com.vk.superapp.multiaccount.api

interface MultiAccountId {

    val value: MultiAccountIdData

    fun initIfNeed(): MultiAccountIdData

    fun initIfNeed(
        onSuccess: (MultiAccountIdData) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun isInitialized(): Boolean

    fun setNewValueSync(value: MultiAccountIdData)

    fun clearSync(): Boolean

    companion object {
        /**
         * The stub reports itself initialized, returns EMPTY from both value and initIfNeed, never
         * invokes either callback, ignores new values and returns false from clearSync.
         */
        val STUB = object : MultiAccountId {
            override val value: MultiAccountIdData = MultiAccountIdData.EMPTY
            override fun initIfNeed(): MultiAccountIdData = MultiAccountIdData.EMPTY
            override fun initIfNeed(onSuccess: (MultiAccountIdData) -> Unit, onError: (Throwable) -> Unit) {}
            override fun isInitialized(): Boolean = true
            override fun setNewValueSync(value: MultiAccountIdData) {}
            override fun clearSync(): Boolean {
                return false
            }
        }
    }
}
