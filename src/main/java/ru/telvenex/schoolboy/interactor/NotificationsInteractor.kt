/*
 * Gives screens the notification list and the viewed-state changes as flows. It forwards page
 * loads and the marking of a notification as viewed to the repository.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.network.response.NotificationsViewedResponse
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.domain.notifications.Page

class NotificationsInteractor @Inject constructor(
    private val notificationRepository: NotificationRepository
) {
    /**
     * Both properties ask the repository on each read rather than keeping a flow here.
     */
    val notificationFlow: Flow<List<NotificationEntity>>
        get() = notificationRepository.notificationFlow

    val notificationChangesFlow: Flow<NotificationsViewedResponse>
        get() = notificationRepository.notificationsChangesFlow

    suspend fun loadNotifications(page: Page) {
        notificationRepository.loadNotifications(page)
    }

    suspend fun changeNotificationsViewed(id: String) {
        notificationRepository.changeNotificationsViewed(id)
    }
}
