// Stand-in for the old calendar view's model (com.kizitonwose.calendarview, not served here): days with the month that owns them, month pages of week rows, and the grid options.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** One page of the calendar: a month grid, or a single week row in the week strip. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
