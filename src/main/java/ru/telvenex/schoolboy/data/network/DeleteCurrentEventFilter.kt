package ru.telvenex.schoolboy.data.network

import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson

/**
 * Used as a predicate over schedule items. It matches an item when its lessonId equals the eventId
 * of the deleted occurrence.
 */
internal class DeleteCurrentEventFilter(private val event: DeletedCurrentEvent) : (ScheduleItemLesson) -> Boolean {
    override fun invoke(scheduleItemLesson: ScheduleItemLesson): Boolean {
        // Plain equality on the ids, with no date check. Every item carrying this id matches, not
        // just one occurrence.
        return scheduleItemLesson.lessonId == event.eventId
    }
}
