/*
 * Holds schedule heading text; fromDate formats the date with MomentString.date and passes the
 * lessons text and show-date flag unchanged.
 */
package ru.telvenex.schoolboy.ui.schedule

import java.time.LocalDate
import ru.telvenex.schoolboy.ui.common.formatting.MomentString

data class ScheduleTitle(val dateString: String, val lessons: String, val shouldShowDate: Boolean) {
  companion object {
    fun fromDate(date: LocalDate, lessons: String, shouldShowDate: Boolean) =
        ScheduleTitle(MomentString.date(date), lessons, shouldShowDate)
  }
}
