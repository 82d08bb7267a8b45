package ru.telvenex.schoolboy

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.telvenex.schoolboy.stubserver.Store
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.schedule.CalendarTextView

/** Jobs 7 and 8: the schedule tab's days and the week. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ScheduleJobsTest : AppTest() {

    private lateinit var activity: AppActivity
    private val store get() = server.store()
    private val today = LocalDate.now()

    /** The week the calendar strip shows on opening (it starts on Monday). */
    private val week = (0L..6L).map { today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(it) }

    private fun openSchedule() {
        AppRun.storeSession(server, "pupil")
        activity = AppRun.launch().get()
        assertTrue(waitFor { activity.findViewById<View>(R.id.tabSchedule)?.isShown == true })
        activity.findViewById<View>(R.id.tabSchedule).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.tabSchedule })
    }

    /** Runs the main looper with the clock moving, so that layout frames come, until [done] holds. */
    private fun waitFor(done: () -> Boolean): Boolean =
        AppRun.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Clicks the day in the calendar's week strip, swiping the strip to the day's week first if needed. */
    private fun pickDay(day: LocalDate) {
        val calendar = activity.findViewById<CalendarView>(R.id.calendarView)
        val cell = {
            views(calendar, CalendarTextView::class.java).firstOrNull {
                it.isShown && it.getGlobalVisibleRect(Rect()) && it.text == day.dayOfMonth.toString()
            }
        }
        if (!waitFor { cell() != null }) {
            calendar.scrollToDate(day)
            assertTrue(waitFor { cell() != null })
        }
        cell()!!.performClick()
        for (lesson in store.lessons(day)) row(::list, title(lesson))
    }

    private fun list(): RecyclerView = activity.findViewById(R.id.scheduleRecyclerView)

    /** The row of [list] that shows [text], once the list shows it. */
    private fun row(list: () -> RecyclerView?, text: String): View {
        if (!waitFor { list()?.let { rowOrNull(it, text) } != null }) fail("no row with $text in " + AppRun.texts(activity.window.decorView))
        return rowOrNull(list()!!, text)!!
    }

    private fun rowOrNull(list: RecyclerView, text: String): View? =
        if (!list.isShown) null else (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppRun.texts(it) }

    private fun title(lesson: Store.Lesson) = store.subjectTitle(lesson.subjectId)

    @Test
    fun dayScheduleShowsThePickedDayAndTheEmptyState() {
        openSchedule()
        val day = week.first { it != today && store.lessons(it).isNotEmpty() }
        pickDay(day)
        // The day's homework progress heads the list.
        assertTrue(waitFor { activity.findViewById<View>(R.id.homeworkStatusView)?.let { it.isShown && AppRun.texts(it).isNotEmpty() } == true })

        val free = week.first { store.lessons(it).isEmpty() }
        pickDay(free)
        assertTrue(waitFor { activity.findViewById<View>(R.id.emptyScheduleView).isShown })
        assertTrue(activity.findViewById<View>(R.id.addEventButton).isShown)
        assertFalse(list().isShown)
        assertFalse(activity.findViewById<View>(R.id.errorView).isShown)
    }

    @Test
    fun weekScheduleShowsTheWeeksLessons() {
        openSchedule()
        activity.findViewById<View>(R.id.weeklyScheduleButton).performClick()
        val first = week.first { store.lessons(it).isNotEmpty() }
        for (lesson in store.lessons(first)) row(::list, title(lesson))
    }
}
