/*
 * Declares the mutating side of session storage: add, replace and remove; addSession's addToEnd
 * flag defaults to false.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

import com.vk.superapp.sessionmanagment.api.domain.Session

interface SessionWriteOnlyRepository {

    fun addSession(session: Session, addToEnd: Boolean = false)

    fun updateSession(oldSession: Session, newSession: Session)

    fun removeSession(session: Session)
}
