/*
 * Forwards custom event creation, editing and deletion to CustomEventRepository and exposes its
 * flows. createEvent and editEvent return the repository's nullable String directly,
 * statusEventFlow and deleteEvent expose the repository's flows of results, and action exposes its
 * list of delete-dialog actions, while loadAction hands it the repeat flag.
 */
package ru.telvenex.schoolboy.interactor

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.data.repository.CustomEventRepository
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog
import ru.telvenex.schoolboy.domain.event.Event

class CustomEventInteractors @Inject constructor(
    private val eventRepository: CustomEventRepository
) {
    val statusEventFlow: Flow<String> get() = eventRepository.getCreatedEventFlow()

    suspend fun createEvent(event: Event): String? = eventRepository.createEvent(event)

    suspend fun editEvent(eventId: String, event: Event): String? = eventRepository.editEvent(eventId, event)

    val action: MutableStateFlow<List<ActionDeleteDialog>?> get() = eventRepository.getActionFlow()

    fun loadAction(repeatEvent: Boolean) = eventRepository.loadAction(repeatEvent)

    /**
     * The property and the suspend function share the name deleteEvent, and Kotlin tells them
     * apart by use, since one is read and the other is called with an id.
     */
    val deleteEvent: Flow<DeletedEventStatusResponse> get() = eventRepository.getDeleteEventFlow()

    suspend fun deleteEvent(id: String) = eventRepository.deleteEvent(id)

    suspend fun deleteCurrentEvent(id: String, timeBegin: LocalDateTime) = eventRepository.deleteCurrentEvent(id, timeBegin)
}
