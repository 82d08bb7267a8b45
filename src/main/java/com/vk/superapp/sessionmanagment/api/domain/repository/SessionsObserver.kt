/*
 * Callback that receives each before-and-after session list pair.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

interface SessionsObserver {

    fun onSessionsChanged(data: SessionsChangeData)
}
