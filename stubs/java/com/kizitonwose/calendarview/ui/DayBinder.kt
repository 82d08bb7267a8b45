// Stand-in for the old calendar view's binder types (com.kizitonwose.calendarview, not served here): the day cell container and the binder that creates and fills it.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Holds a day cell's view; it is also the served calendar's container, so cells pass straight through. */
open class ViewContainer(view: View) : com.kizitonwose.calendar.view.ViewContainer(view)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
