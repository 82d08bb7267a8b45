// Stand-in for the old calendar view (com.kizitonwose.calendarview, not served here): a one-week strip (maxRowCount 1) or six-row month pages, shown by the served com.kizitonwose.calendar WeekCalendarView and CalendarView, horizontal and paged, day cells from app:cv_dayViewResource bound through the DayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.view.DaySize
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.WeekDayBinder
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import com.kizitonwose.calendar.core.CalendarDay as ServedDay
import com.kizitonwose.calendar.core.CalendarMonth as ServedMonth
import com.kizitonwose.calendar.view.CalendarView as ServedMonthView

/**
 * The library's view is itself a RecyclerView. This one is a FrameLayout holding two served views,
 * so callers cannot use RecyclerView members on it.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Built without the attribute set: they read none of it, and are configured here instead.
    private val monthView = ServedMonthView(context)
    private val weekView = WeekCalendarView(context)

    private var _daySize = Size(SIZE_AUTO, SIZE_AUTO)
    val daySize: Size
        get() = _daySize

    /** 1 shows the week strip, more rows show month pages. */
    var maxRowCount = 1
        set(value) {
            // Any value above 1 shows month pages and nothing checks the range, while the library
            // defaults to six rows and throws outside 1 to 6.
            field = value
            showMode(value > 1)
        }

    // Kept as set; the two modes already give the in-dates and boundaries that go with them.
    var inDateStyle = InDateStyle.FIRST_MONTH
    var hasBoundaries = false

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            monthView.dayBinder = value?.let { monthDayBinder }
            weekView.dayBinder = value?.let { weekDayBinder }
        }

    /** Called with the first visible page whenever it changes. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    fun monthScrollListenerFixed(listener: (CalendarMonth) -> Unit) {
        monthScrollListener = listener
    }

    private var lastScrolledDate: LocalDate? = null

    private val monthDayBinder = object : MonthDayBinder<ViewContainer> {
        override fun create(view: View) = createContainer(view)
        override fun bind(container: ViewContainer, data: ServedDay) = bindDay(container, data.toDay())
    }

    private val weekDayBinder = object : WeekDayBinder<ViewContainer> {
        override fun create(view: View) = createContainer(view)
        override fun bind(container: ViewContainer, data: WeekDay) = bindDay(container, data.toDay())
    }

    init {
        val dayViewResource = context.resources.getIdentifier("cv_dayViewResource", "attr", context.packageName)
        val array = context.obtainStyledAttributes(attrs, intArrayOf(dayViewResource), defStyleAttr, 0)
        val dayView = array.getResourceId(0, 0)
        array.recycle()

        monthView.dayViewResource = dayView
        monthView.orientation = RecyclerView.HORIZONTAL
        monthView.scrollPaged = true
        monthView.outDateStyle = OutDateStyle.EndOfGrid
        monthView.daySize = DaySize.SeventhWidth
        monthView.monthScrollListener = { if (isMonthMode()) monthScrollListener?.invoke(it.toMonth()) }

        weekView.dayViewResource = dayView
        weekView.scrollPaged = true
        weekView.daySize = DaySize.SeventhWidth
        weekView.weekScrollListener = { if (!isMonthMode()) monthScrollListener?.invoke(it.toMonth()) }

        addView(monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(weekView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        monthView.visibility = View.GONE
    }

    /** Width [SIZE_AUTO] gives a seventh of the calendar's width; a height of [SIZE_AUTO] keeps the cell layout's own. */
    fun setDaySize(size: Size) {
        _daySize = size
        // Handing the binders over again makes the served views create their cells anew.
        dayBinder = dayBinder
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        monthView.setup(startMonth, endMonth, firstDayOfWeek)
        // The month grid grows with the calendar's height; a page measured while it was short is measured again.
        monthView.layoutManager?.isMeasurementCacheEnabled = false
        weekView.setup(startMonth.atDay(1), endMonth.atEndOfMonth(), firstDayOfWeek)
    }

    fun scrollToDate(date: LocalDate) {
        lastScrolledDate = date
        if (isMonthMode()) monthView.scrollToMonth(YearMonth.from(date)) else weekView.scrollToWeek(date)
    }

    fun scrollToMonth(month: YearMonth) {
        if (isMonthMode()) monthView.scrollToMonth(month) else weekView.scrollToWeek(month.atDay(1))
    }

    /** Rebinds every cell that shows [date], in either mode. */
    fun notifyDateChanged(date: LocalDate) {
        // The library rebinds only the THIS_MONTH cell unless given another owner. Here the
        // in-date and out-date cells are rebound as well.
        monthView.notifyDateChanged(date, DayPosition.InDate, DayPosition.MonthDate, DayPosition.OutDate)
        weekView.notifyDateChanged(date)
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        if (isMonthMode()) monthView.findFirstVisibleMonth()?.toMonth() else weekView.findFirstVisibleWeek()?.toMonth()

    fun findFirstVisibleMonthFixed(): CalendarMonth? = findFirstVisibleMonth()

    private fun isMonthMode() = monthView.visibility == View.VISIBLE

    // The page that comes into view starts where the other one stood.
    private fun showMode(month: Boolean) {
        if (month == isMonthMode()) return
        if (month) {
            val date = weekView.findFirstVisibleDay()?.date
            monthView.visibility = View.VISIBLE
            weekView.visibility = View.GONE
            date?.let { monthView.scrollToMonth(YearMonth.from(it)) }
        } else {
            val shown = monthView.findFirstVisibleMonth()?.yearMonth
            val date = lastScrolledDate?.takeIf { shown == null || YearMonth.from(it) == shown } ?: shown?.atDay(1)
            weekView.visibility = View.VISIBLE
            monthView.visibility = View.GONE
            date?.let { weekView.scrollToWeek(it) }
        }
    }

    private fun createContainer(view: View): ViewContainer {
        if (_daySize.height != SIZE_AUTO) {
            view.layoutParams = view.layoutParams.apply { height = _daySize.height }
        }
        return dayBinder!!.create(view)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindDay(container: ViewContainer, day: CalendarDay) {
        (dayBinder as DayBinder<ViewContainer>?)?.bind(container, day)
    }

    private fun ServedDay.toDay() = CalendarDay(
        date,
        when (position) {
            DayPosition.InDate -> DayOwner.PREVIOUS_MONTH
            DayPosition.MonthDate -> DayOwner.THIS_MONTH
            DayPosition.OutDate -> DayOwner.NEXT_MONTH
        },
    )

    private fun WeekDay.toDay() = CalendarDay(
        date,
        when (position) {
            WeekDayPosition.InDate -> DayOwner.PREVIOUS_MONTH
            WeekDayPosition.RangeDate -> DayOwner.THIS_MONTH
            WeekDayPosition.OutDate -> DayOwner.NEXT_MONTH
        },
    )

    private fun ServedMonth.toMonth() = CalendarMonth(yearMonth, weekDays.map { week -> week.map { it.toDay() } })

    // A week page belongs to the month of its first day.
    private fun Week.toMonth() = CalendarMonth(YearMonth.from(days.first().date), listOf(days.map { it.toDay() }))

    companion object {
        const val SIZE_AUTO = -1

        fun sizeAutoWidth(height: Int) = Size(SIZE_AUTO, height)
    }
}
