package ru.telvenex.schoolboy.data.network

import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson

/**
 * Used as a predicate over schedule items. It matches an item when its lessonId equals the eventId
 * of the deleted occurrence and its start equals the occurrence's start (timeBegin), so only that
 * one occurrence of a repeating event matches.
 */
internal class DeleteCurrentEventFilter(private val event: DeletedCurrentEvent) : (ScheduleItemLesson) -> Boolean {
    override fun invoke(scheduleItemLesson: ScheduleItemLesson): Boolean {
        return scheduleItemLesson.lessonId == event.eventId &&
                scheduleItemLesson.period.begin == event.timeBegin
    }
}
