/*
 * Holds the state of an event dialog for one date injected at construction, seeding a draft Event
 * that runs from 12:00 to 14:00 on that day. Text setters change the draft in place, while the
 * time, repeat and all-day setters also reassign it to its LiveData so observers are notified.
 * createEvent and editEvent send the draft through the interactors and report progress or errors
 * via eventViewState. Results from interactor flows reach the UI through three collector classes
 * that write this model's internal LiveData: status emissions become Exit, delete responses fill
 * deleteEventLiveData, and action lists fill actionLiveData once initializeActionDeleteDialog is
 * called.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.di.qualifier.EventDate
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.interactor.CustomEventInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

class EventViewModel @Inject constructor(
    private val eventInteractors: CustomEventInteractors,
    @EventDate private val dateEvent: LocalDate,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    sealed class EventViewState {
        object LoadingProgress : EventViewState()
        object Exit : EventViewState()
        data class LoadingError(val error: Throwable) : EventViewState()
    }

    /**
     * Internal so StatusEventCollector can post Exit; the UI reads the read-only eventViewState
     * instead.
     */
    internal val _eventViewState = MutableLiveData<EventViewState>()
    val eventViewState: LiveData<EventViewState> = _eventViewState

    /**
     * Only the times and flags are set here; the other fields keep Event's defaults until the
     * change methods fill them in.
     */
    private val _eventFieldState = MutableLiveData(
        Event(
            timeBegin = initStartValue(isBegin = true, dateEvent),
            timeEnd = initStartValue(isBegin = false, dateEvent),
            repeatEvent = false,
            isAllDays = false
        )
    )

    /**
     * Internal so ActionListCollector can write it; it holds no value until
     * initializeActionDeleteDialog starts collecting.
     */
    internal var _actionLiveData: MutableLiveData<List<ActionDeleteDialog>> = MutableLiveData()
    val actionLiveData: LiveData<List<ActionDeleteDialog>> get() = _actionLiveData

    /**
     * Null means no delete result yet; it is written by DeleteEventCollector and by the failure
     * paths of both delete methods.
     */
    internal var _deleteEventLiveData: MutableLiveData<DeletedEventStatusResponse?> =
        MutableLiveData(null)
    val deleteEventLiveData: LiveData<DeletedEventStatusResponse?> get() = _deleteEventLiveData

    /**
     * Each flow is collected in its own coroutine for the model's whole lifetime, so one flow
     * suspending does not hold up the other.
     */
    init {
        viewModelScope.launch {
            eventInteractors.statusEventFlow.collect(StatusEventCollector(this@EventViewModel))
        }
        viewModelScope.launch {
            eventInteractors.deleteEvent.collect(DeleteEventCollector(this@EventViewModel))
        }
    }

    /**
     * Each call starts one more collection of the action flow; emissions from it land in
     * actionLiveData.
     */
    fun initializeActionDeleteDialog() {
        viewModelScope.launch {
            eventInteractors.action.collect(ActionListCollector(this@EventViewModel))
        }
    }

    /**
     * A failure here goes only to errorHandler; no LiveData is changed.
     */
    fun loadAction(repeatProfile: Boolean) {
        viewModelScope.launch {
            try {
                eventInteractors.loadAction(repeatProfile)
            } catch (throwable: Throwable) {
                errorHandler.proceed(throwable)
            }
        }
    }

    fun changeNameEventState(text: String) {
        _eventFieldState.value?.name = text
    }

    fun changeDescriptionEventState(text: String) {
        _eventFieldState.value?.description = text
    }

    fun changeConferenceLinkEventState(text: String) {
        _eventFieldState.value?.conferenceLink = text
    }

    fun changePlaceEventState(text: String) {
        _eventFieldState.value?.place = text
    }

    fun changeTimeBeginEventState(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so a monthValue of 3 becomes 2.
        calendar.set(dateEvent.year, dateEvent.monthValue - 1, dateEvent.dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        // Epoch milliseconds divided by 1000 give seconds, the same unit that initStartValue
        // produces.
        _eventFieldState.value?.timeBegin = calendar.time.time / 1000
        // Reassigning the same object makes LiveData notify observers of the in-place change.
        _eventFieldState.value = _eventFieldState.value
    }

    fun changeTimeEndEventState(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(dateEvent.year, dateEvent.monthValue - 1, dateEvent.dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        _eventFieldState.value?.timeEnd = calendar.time.time / 1000
        _eventFieldState.value = _eventFieldState.value
    }

    fun changeRepeatEventState(isRepeat: Boolean) {
        _eventFieldState.value?.repeatEvent = !isRepeat
        _eventFieldState.value = _eventFieldState.value
    }

    fun changeSelectAllDayEventState(isSelectedAllDay: Boolean) {
        _eventFieldState.value?.isAllDays = isSelectedAllDay
        _eventFieldState.value = _eventFieldState.value
    }

    fun createEvent() {
        viewModelScope.launch {
            try {
                // A null or empty name ends the coroutine silently, with no interactor call and no
                // state change.
                if (_eventFieldState.value?.name.isNullOrEmpty()) return@launch
                _eventFieldState.value?.let { eventInteractors.createEvent(it) }
                // Reached only after createEvent returns without throwing; on failure the catch
                // sets LoadingError instead.
                _eventViewState.value = EventViewState.LoadingProgress
            } catch (throwable: Throwable) {
                _eventViewState.value = EventViewState.LoadingError(throwable)
                errorHandler.proceed(throwable)
            }
        }
    }

    fun editEvent(eventId: String) {
        viewModelScope.launch {
            try {
                // Uses the same name guard and state handling as createEvent, with the target
                // given by eventId.
                if (_eventFieldState.value?.name.isNullOrEmpty()) return@launch
                _eventFieldState.value?.let { eventInteractors.editEvent(eventId, it) }
                _eventViewState.value = EventViewState.LoadingProgress
            } catch (throwable: Throwable) {
                _eventViewState.value = EventViewState.LoadingError(throwable)
                errorHandler.proceed(throwable)
            }
        }
    }

    fun deleteEvent(id: String) {
        viewModelScope.launch {
            try {
                eventInteractors.deleteEvent(id)
            } catch (throwable: Throwable) {
                // On failure a status built with false is posted, so deleteEventLiveData observers
                // still get a result; results after a success come through the deleteEvent flow.
                _deleteEventLiveData.postValue(DeletedEventStatusResponse(false, ""))
                errorHandler.proceed(throwable)
            }
        }
    }

    fun deleteCurrentEvent(id: String, timeBegin: LocalDateTime) {
        viewModelScope.launch {
            try {
                eventInteractors.deleteCurrentEvent(id, timeBegin)
            } catch (throwable: Throwable) {
                // Failures are reported the same way as in deleteEvent.
                _deleteEventLiveData.postValue(DeletedEventStatusResponse(false, ""))
                errorHandler.proceed(throwable)
            }
        }
    }

    // Default event time on the given date: begins at 12:00, ends at 14:00 (seconds since epoch)
    private fun initStartValue(isBegin: Boolean, date: LocalDate): Long {
        // For example, isBegin false gives 14:00:00 on the date, and dividing timeInMillis by 1000
        // drops the millisecond remainder.
        return Calendar.getInstance().apply {
            set(date.year, date.monthValue - 1, date.dayOfMonth)
            set(
                Calendar.HOUR_OF_DAY,
                if (isBegin) 12
                else 14
            )
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
    }
}
