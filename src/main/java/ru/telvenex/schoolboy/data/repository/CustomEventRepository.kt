/*
 * Creates, edits and deletes custom schedule events through the API, mirrors each change into the
 * local schedule store, and reports outcomes through flows that observers collect. createEvent and
 * editEvent emit an event id on the created-event flow after the local write. deleteEvent and
 * deleteCurrentEvent emit a status on the delete flow whether or not the request succeeded.
 * loadAction fills a state flow with the delete choices a dialog should offer.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog
import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.util.PublishFlow
import ru.telvenex.schoolboy.util.setValueAsUnique

class CustomEventRepository @Inject constructor(
    private val api: Api,
    private val scheduleRoomRepository: ScheduleRoomRepository,
){

    /**
     * Receives ids from createEvent and editEvent; getCreatedEventFlow drops nulls before exposing
     * it.
     */
    private val createdEventFlow = PublishFlow<String>()

    /**
     * Null until loadAction runs, and getActionFlow hands out this mutable flow including that
     * initial null.
     */
    private val actionDeleteFlow = MutableStateFlow<List<ActionDeleteDialog>?>(null)

    private val deleteEventFlow = PublishFlow<DeletedEventStatusResponse>()

    fun getCreatedEventFlow(): Flow<String> {

        return createdEventFlow.filterNotNull()
    }

    suspend fun createEvent(event: Event): String {

        // The id stored locally, emitted and returned comes from the server response, not from the
        // event.
        val eventId = api.createEvent(event).result

        scheduleRoomRepository.addExtraScheduleResponseToDatabase(event, eventId)

        createdEventFlow.pass(eventId)

        return eventId
    }

    suspend fun editEvent(eventId: String, event: Event): String {

        val createdEventId = api.editEvent(eventId, event).result

        // The local row is keyed by the original eventId, while the flow and the return value
        // carry the id from the server response.
        scheduleRoomRepository.editScheduleResponseToDatabase(responseEvent = event, lessonId = eventId)

        createdEventFlow.pass(createdEventId)

        return createdEventId
    }

    fun getActionFlow(): MutableStateFlow<List<ActionDeleteDialog>?> = actionDeleteFlow

    /**
     * A repeating event offers DELETE_ALL and DELETE_ONLY; any other event offers only DELETE.
     */
    fun loadAction(repeatEvent: Boolean) {

        val actionList = if (repeatEvent) {

            listOf(
                ActionDeleteDialog.DELETE_ALL,
                ActionDeleteDialog.DELETE_ONLY
            )
        } else {

            listOf(ActionDeleteDialog.DELETE)
        }

        actionDeleteFlow.setValueAsUnique(actionList)
    }

    fun getDeleteEventFlow(): Flow<DeletedEventStatusResponse> {

        return deleteEventFlow.filterNotNull()
    }

    suspend fun deleteEvent(id: String) {

        val body = api.deleteEvent(id)

        // The local row is removed only on a successful response, but the status below is emitted
        // either way, so observers see failures too.
        if (body.isSuccessful) {

            scheduleRoomRepository.deleteScheduleResponseToDatabase(id)
        }

        deleteEventFlow.pass(DeletedEventStatusResponse(body.isSuccessful, id))
    }

    suspend fun deleteCurrentEvent(id: String, timeBegin: LocalDateTime) {

        val deleteEvent = DeletedCurrentEvent(id, timeBegin)

        // A single occurrence is identified by id plus its start time; the local store is not
        // changed here, only the status is emitted.
        val body = api.deleteCurrentEvent(deleteEvent)

        deleteEventFlow.pass(DeletedEventStatusResponse(body.isSuccessful, id))
    }
}
