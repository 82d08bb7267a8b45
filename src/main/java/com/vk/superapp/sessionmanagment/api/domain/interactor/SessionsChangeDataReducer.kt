/*
 * Classifies one change between two session lists, looking only at authorized sessions. One
 * removed gives Logout, more present gives Added, a new head of an equal-size list gives
 * SessionsSwitch, and anything else gives Default. Checks run in that order and the first match
 * returns.
 */
package com.vk.superapp.sessionmanagment.api.domain.interactor

import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionsChangeData

internal class SessionsChangeDataReducer(
    changeData: SessionsChangeData
) {

    /**
     * Both lists are filtered once at construction, keeping their order, so reduce always works on
     * this snapshot.
     */
    private val oldAuthorizedSessions = changeData.oldSessions.filterAuthorized()
    private val newAuthorizedSessions = changeData.newSessions.filterAuthorized()

    fun reduce(): SessionsChangeReductionResult {

        val loggedOutUserId = when {
            // Exactly one fewer authorized session, e.g. old [A,B] and new [B], yields Logout(A);
            // if every old entry is still contained in new, this gives null and the next checks
            // run.
            oldAuthorizedSessions.size - 1 == newAuthorizedSessions.size -> {
                oldAuthorizedSessions.filter { !newAuthorizedSessions.contains(it) }.firstOrNull()?.userData?.userId
            }
            else -> null
        }

        if (loggedOutUserId != null) return SessionsChangeReductionResult.Logout(loggedOutUserId)

        val newAddedAuthorizedSessionUserId = when {
            // With any growth the reported user is the head of the new list, e.g. old [A] and new
            // [C,A] gives Added(C).
            newAuthorizedSessions.size > oldAuthorizedSessions.size -> {
                newAuthorizedSessions.firstOrNull()?.userData?.userId
            }
            else -> null
        }

        if (newAddedAuthorizedSessionUserId != null) {
            return SessionsChangeReductionResult.Added(newAddedAuthorizedSessionUserId)
        }

        // Priority change
        val updatedSessionPriorities = when {
            // Old [A,B] and new [B,A] gives SessionsSwitch(A,B); empty lists are excluded before
            // indexing.
            oldAuthorizedSessions.isNotEmpty() &&
                    newAuthorizedSessions.isNotEmpty() &&
                    oldAuthorizedSessions.size == newAuthorizedSessions.size &&
                    newAuthorizedSessions[0] != oldAuthorizedSessions[0] -> {
                oldAuthorizedSessions[0] to newAuthorizedSessions[0]
            }
            else -> null
        }

        if (updatedSessionPriorities != null) {
            return SessionsChangeReductionResult.SessionsSwitch(
                updatedSessionPriorities.first,
                updatedSessionPriorities.second
            )
        }
        return SessionsChangeReductionResult.Default
    }

    private fun List<Session>.filterAuthorized() = filterIsInstance<Session.Authorized>()
}
