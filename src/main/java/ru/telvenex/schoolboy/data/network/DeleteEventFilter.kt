/*
 * Matches every schedule item whose lessonId equals the given id, so all occurrences of that event
 * are selected.
 */
package ru.telvenex.schoolboy.data.network

import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson

internal class DeleteEventFilter(private val eventId: String) : (ScheduleItemLesson) -> Boolean {
    override fun invoke(scheduleItemLesson: ScheduleItemLesson): Boolean {
        return scheduleItemLesson.lessonId == eventId
    }
}
