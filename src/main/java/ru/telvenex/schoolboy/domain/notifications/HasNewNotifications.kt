package ru.telvenex.schoolboy.domain.notifications

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.util.ErrorHandler

class HasNewNotifications @Inject constructor(
    private val repository: NotificationRepository,
    private val errorHandler: ErrorHandler
) {
    /**
     * The number of notifications not viewed yet. Collecting asks the server for the current
     * number; a failed request is reported and the flow keeps waiting.
     */
    fun execute(): Flow<Int> = repository.notificationCountFlow
        .onStart {
            // Catching here keeps a failed refresh from ending collection. The count flow is still
            // collected after the error is reported.
            try {
                repository.refreshNotification()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            }
        }
}
