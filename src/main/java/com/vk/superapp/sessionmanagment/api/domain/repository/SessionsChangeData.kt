/*
 * Holds the session list before and after one change.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

import com.vk.superapp.sessionmanagment.api.domain.Session

data class SessionsChangeData(
    val oldSessions: List<Session>,
    val newSessions: List<Session>
)
