/*
 * Read side of session storage: observer registration, warm-up and the session list, from which
 * the authorized and current views are derived.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.Session

interface SessionReadOnlyRepository {

    fun addSessionsObserver(sessionsObserver: SessionsObserver)

    fun removeSessionsObserver(sessionsObserver: SessionsObserver)

    fun warmUp()

    fun getSessions(): List<Session>

    /**
     * The current session is the first authorized entry in getSessions order, so list order sets
     * priority; with none, UserId.DEFAULT is returned.
     */
    fun getCurrentUserId(): UserId {
        // Get first user id if exists
        return getCurrentAuthorizedSession()?.userData?.userId ?: UserId.DEFAULT
    }

    fun getCurrentAuthorizedSession(): Session.Authorized? {
        return getAuthorizedSessions().firstOrNull()
    }

    fun getAuthorizedSessions(): List<Session.Authorized> {
        return getSessions().filterIsInstance<Session.Authorized>()
    }

    fun notifySessionsChanged(sessionsChangeData: SessionsChangeData)
}
