/*
 * Fetches notifications from the Api and publishes each result through its own flow: a paged list,
 * a short list for the widget, an unread count and the results of marking notifications as viewed.
 * Each load fills its own flow, so a refresh of the count leaves both lists untouched. Only the
 * count refresh guards against overlapping calls.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.NotificationsViewedResponse
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.domain.notifications.NotificationsViewed
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.util.setValueAsUnique

/**
 * Holds notification lists and the unread count in state flows that start as null, so collectors
 * receive nothing until the first load; view-change results are passed on as they come.
 */
class NotificationRepository @Inject constructor(private val api: Api) {

    /**
     * Neither value is reassigned here, so refreshNotification always asks for a page built from 0
     * and 0 and reads only the unread count from the reply.
     */
    private var LIMIT = 0
    private var OFFSET = 0

    private val notificationsFlow = MutableStateFlow<List<NotificationEntity>?>(null)
    private val notificationsCountFlow = MutableStateFlow<Int?>(null)
    private val widgetsNotificationsFlow = MutableStateFlow<List<NotificationEntity>?>(null)
    // Every result is delivered, also one equal to the previous, and none is replayed.
    private val changedNotificationsViewedFlow =
        MutableSharedFlow<NotificationsViewedResponse?>(extraBufferCapacity = 1)

    private val LIMIT_WIDGET = 10

    private var refreshNotificationJob: Job? = null

    val notificationFlow: Flow<List<NotificationEntity>>
        get() = notificationsFlow.filterNotNull()

    suspend fun loadNotifications(page: Page) {
        notificationsFlow.setValueAsUnique(api.getNotifications(page).toEntity())
    }

    val notificationsChangesFlow: Flow<NotificationsViewedResponse>
        get() = changedNotificationsViewedFlow.filterNotNull()

    suspend fun changeNotificationsViewed(id: String) {
        val r = api.markNotificationViewed(NotificationsViewed(id))
        // With no collector subscribed, emit returns at once and the result is dropped. With a
        // slow collector, the single buffer slot lets one result wait before emit suspends.
        changedNotificationsViewedFlow.emit(r)
    }

    suspend fun refreshNotification() {
        // While a refresh is still running, later calls return at once instead of starting a
        // second request.
        if (refreshNotificationJob?.isActive == true)
            return
        // withContext waits for the launched child, so the caller still suspends until the request
        // ends. Cancelling the caller does not cancel the request. An exception from the Api comes
        // back out of withContext to the caller.
        withContext(NonCancellable) {
            refreshNotificationJob = launch {
                val pages = api.getNotifications(Page(LIMIT, OFFSET))
                // On a StateFlow, emit just sets the value, so an unchanged count does not notify
                // collectors again.
                notificationsCountFlow.emit(pages.count.notViewed)
            }
        }
    }

    val notificationCountFlow: Flow<Int>
        get() = notificationsCountFlow.filterNotNull()

    val widgetNotificationFlow: Flow<List<NotificationEntity>>
        get() = widgetsNotificationsFlow.filterNotNull()

    suspend fun loadNotificationsForWidget() {
        // Asks for at most LIMIT_WIDGET items with the extra true flag. An equal list does not
        // notify collectors again.
        widgetsNotificationsFlow.value = api.getNotifications(
            Page(
                LIMIT_WIDGET,
                OFFSET,
                true
            )
        ).toEntity()
    }

}
