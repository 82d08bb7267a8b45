/*
 * Declares a sink for session-management statistics: error, debug and custom-typed events, each
 * carrying string parameters whose values may be null.
 */
package com.vk.superapp.sessionmanagment.api.domain.interactor

interface SessionStatInteractor {

    fun sendError(params: Map<String, String?>)

    fun sendForDebug(params: Map<String, String?>)

    fun sendWithCustomEventType(key: String, params: Map<String, String?>)

    companion object {

        internal const val EVENT_TYPE = "superappkit_session_management_error"

        // No-op instance: every method ignores its input, so callers can hold a non-null
        // interactor that reports nothing.
        val STUB = object : SessionStatInteractor {
            override fun sendError(params: Map<String, String?>) {
            }

            override fun sendForDebug(params: Map<String, String?>) {
            }

            override fun sendWithCustomEventType(key: String, params: Map<String, String?>) {
            }
        }
    }
}
