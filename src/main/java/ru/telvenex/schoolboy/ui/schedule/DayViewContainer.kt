package ru.telvenex.schoolboy.ui.schedule

import android.view.View
import com.kizitonwose.calendarview.ui.ViewContainer
import ru.telvenex.schoolboy.databinding.ItemCalendarBinding

/**
 * Holds the views of one day cell of the schedule calendar (item_calendar).
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    /**
     * The binding lookup runs once per container, not on every bind of a day.
     */
    val dayTextView: CalendarTextView = ItemCalendarBinding.bind(view).calendarDayTextView
}
