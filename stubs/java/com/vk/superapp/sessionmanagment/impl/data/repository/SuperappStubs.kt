// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.sessionmanagment.impl.data.repository): called members only.
package com.vk.superapp.sessionmanagment.impl.data.repository

import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.repository.PrioritySessionObserver
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionsChangeData
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionsObserver
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSource
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps no sessions: used when session management is off. */
internal class EmptyRepository : SessionReadOnlyRepository, SessionWriteOnlyRepository {
    override fun addSessionsObserver(sessionsObserver: SessionsObserver) = Unit
    override fun removeSessionsObserver(sessionsObserver: SessionsObserver) = Unit
    override fun warmUp() = Unit
    override fun getSessions(): List<Session> = emptyList()
    override fun notifySessionsChanged(sessionsChangeData: SessionsChangeData) = Unit
    override fun addSession(session: Session, addToEnd: Boolean) = Unit
    override fun updateSession(oldSession: Session, newSession: Session) = Unit
    override fun removeSession(session: Session) = Unit
}

/** Sessions from the data source; every change is told to the observers, priority observers first. */
internal class SessionRepositoryImpl(
    private val dataSource: SessionDataSource,
) : SessionReadOnlyRepository, SessionWriteOnlyRepository {

    private val observers = CopyOnWriteArrayList<SessionsObserver>()

    override fun addSessionsObserver(sessionsObserver: SessionsObserver) {
        if (sessionsObserver is PrioritySessionObserver) observers.add(0, sessionsObserver) else observers.add(sessionsObserver)
    }

    override fun removeSessionsObserver(sessionsObserver: SessionsObserver) {
        observers.remove(sessionsObserver)
    }

    override fun warmUp() = dataSource.warmUp()

    override fun getSessions(): List<Session> = dataSource.getSessions()

    override fun notifySessionsChanged(sessionsChangeData: SessionsChangeData) {
        observers.forEach { it.onSessionsChanged(sessionsChangeData) }
    }

    override fun addSession(session: Session, addToEnd: Boolean) {
        val old = getSessions()
        if (addToEnd) dataSource.replaceAllSessions(old + session) else dataSource.addSession(session)
        notifySessionsChanged(SessionsChangeData(old, getSessions()))
    }

    override fun updateSession(oldSession: Session, newSession: Session) {
        val old = getSessions()
        dataSource.replaceAllSessions(old.map { if (it == oldSession) newSession else it })
        notifySessionsChanged(SessionsChangeData(old, getSessions()))
    }

    override fun removeSession(session: Session) {
        val old = getSessions()
        if (dataSource.removeSession(session)) notifySessionsChanged(SessionsChangeData(old, getSessions()))
    }
}
