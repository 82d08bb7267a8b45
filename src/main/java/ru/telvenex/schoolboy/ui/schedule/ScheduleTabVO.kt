/*
 * Pairs a schedule with its homework progress or load error; visible only when the schedule is
 * non-empty.
 */
package ru.telvenex.schoolboy.ui.schedule

import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.schedule.Schedule

data class ScheduleTabVO(
  val homeworkProgress: HomeworkProgress?,
  val homeworkProgressError: Throwable?,
  val schedule: Schedule,
) {
  fun shouldShow(): Boolean = schedule.isNotEmpty()
}
