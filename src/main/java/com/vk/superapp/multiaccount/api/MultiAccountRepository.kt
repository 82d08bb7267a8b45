/*
 * Declares access to the multi-account users list, with calls to read it, report a user's
 * unavailable session, and preload data.
 */
package com.vk.superapp.multiaccount.api

import com.vk.dto.common.id.UserId

interface MultiAccountRepository {

    fun users(): List<MultiAccountUser>

    // Позволяет сразу удалить недоступный профиль и предзагрузить данные
    fun deleteUnavailableAndWarmUp(userId: UserId)

    fun onSessionUnavailable(userId: UserId, type: SessionUnavailableType)

    fun warmUp()

    companion object {
        // The stub reports no users and ignores every other call.
        val STUB = object : MultiAccountRepository {
            override fun users(): List<MultiAccountUser> = emptyList()
            override fun deleteUnavailableAndWarmUp(userId: UserId) {}
            override fun onSessionUnavailable(userId: UserId, type: SessionUnavailableType) {}
            override fun warmUp() {}
        }
    }
}
