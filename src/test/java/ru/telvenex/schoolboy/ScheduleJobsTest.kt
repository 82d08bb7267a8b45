package ru.telvenex.schoolboy

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.kizitonwose.calendarview.CalendarView
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.telvenex.schoolboy.data.repository.LessonRoomRepository
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.stubserver.Store
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.event.dialog.EventDialogFragment
import ru.telvenex.schoolboy.ui.homework.dialog.HomeworkDialogFragment
import ru.telvenex.schoolboy.ui.schedule.CalendarTextView
import toothpick.Toothpick

/** The schedule tab's days, the week, a lesson, a mark's history, personal events, a day's and all outstanding homework. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ScheduleJobsTest : AppTest() {

    private lateinit var activity: AppActivity
    private lateinit var app: ActivityController<AppActivity>
    private val store get() = server.store()
    private val today = LocalDate.now()

    /** The week the calendar strip shows on opening (it starts on Monday). */
    private val week = (0L..6L).map { today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(it) }

    /** What the remote config serves: the hide flags the homework and lesson screens wait for. */
    @org.junit.Before
    fun remoteValues() = FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to
        """{"alternativeAuth":{"enabled":false},"excludedServices":[],"hideLessonMaterials":false,"hideHomeworkMaterials":false,"hideTeacherFiles":false,"hideStudentFiles":false}"""))

    @org.junit.After
    fun clearRemoteValues() = FirebaseRemoteConfig.setRemoteValuesForRun(null)

    private fun openSchedule() {
        AppRun.storeSession(server, "pupil")
        app = AppRun.launch()
        activity = app.get()
        assertTrue(waitFor { activity.findViewById<View>(R.id.tabSchedule)?.isShown == true })
        activity.findViewById<View>(R.id.tabSchedule).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.tabSchedule })
    }

    /** Runs the main looper with the clock moving, so that layout frames come, until [done] holds. */
    private fun waitFor(millis: Long = 40_000, done: () -> Boolean): Boolean =
        AppRun.waitUntil(millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The calendar's day cells that are on screen. */
    private fun shownCells(): List<CalendarTextView> =
        views(activity.findViewById(R.id.calendarView), CalendarTextView::class.java).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }

    /** Clicks the day in the calendar's week strip, swiping the strip to the day's week first if needed. */
    private fun pickDay(day: LocalDate) {
        val cell = { shownCells().firstOrNull { it.text == day.dayOfMonth.toString() } }
        if (!waitFor(3_000) { cell() != null }) {
            activity.findViewById<CalendarView>(R.id.calendarView).scrollToDate(day)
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

    /** The last name of the teacher of the subject, as the server seeds it. */
    private fun teacherOf(subjectId: String) = seed("teachers", seed("subjects", subjectId)["teacher"].asString)["lastName"].asString

    /** A seed record the server keeps by id (teachers, classrooms, subjects). */
    private fun seed(map: String, id: String): JsonObject = storeMap(map)[id] as JsonObject

    /** One of the maps that the server's store keeps privately, by its field's name. */
    private fun storeMap(name: String) = Store::class.java.getDeclaredField(name).apply { isAccessible = true }.get(store) as Map<*, *>

    /** The pupil's lessons that the server marks missed, with the reason (SICK or SKIPPED). */
    private fun absences() = storeMap("absences")
        .map { (key, reason) -> (key as String).split("/") to reason as String }
        .filter { it.first[0] == pupil().id }.map { store.lesson(it.first[1]) to it.second }

    private fun homework() = (4001..4099).mapNotNull { store.homework(it.toString()) }

    /**
     * The homework status row once it shows [day]'s progress as the server has it: a day with homework
     * shows its count, a day without shows that more is set later (the row of the day shown before may
     * still stand there for a moment, and taps on a "nothing more" row are ignored).
     */
    private fun statusOf(day: LocalDate): View? = activity.findViewById<View>(R.id.homeworkStatusView)?.takeIf { v ->
        val texts = AppRun.texts(v)
        val more = activity.getString(R.string.has_more_homework_status_name)
        val other = listOf(R.string.no_more_homework_status_name, R.string.common_something_went_wrong).map(activity::getString)
        texts.isNotEmpty() && texts.none { it in other } && (more in texts) == homework().none { it.lesson.date == day }
    }

    private fun pupil() = store.user("pupil")

    /** The top of the view [id] on screen. */
    private fun y(id: Int) = IntArray(2).also { activity.findViewById<View>(id).getLocationOnScreen(it) }[1]

    private fun <T : Fragment> shown(type: Class<T>): T? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance(type).lastOrNull { it.isResumed }
    }

    @Test
    fun dayScheduleShowsThePickedDayAndTheEmptyState() {
        openSchedule()
        val day = week.first { it != today && store.lessons(it).isNotEmpty() }
        pickDay(day)
        assertTrue(activity.getString(R.string.timetable) in AppRun.texts(list()))
        assertNotNull(list().findViewById<ImageView>(R.id.btnAddEventImageView).drawable)
        // The day's homework progress heads the list.
        assertTrue(waitFor { activity.findViewById<View>(R.id.homeworkStatusView)?.let { it.isShown && AppRun.texts(it).isNotEmpty() } == true })

        val free = week.first { store.lessons(it).isEmpty() }
        pickDay(free)
        if (!waitFor { activity.findViewById<View>(R.id.emptyScheduleView).isShown }) fail("no empty state for $free: " + AppRun.texts(activity.window.decorView))
        assertTrue(activity.findViewById<View>(R.id.addEventButton).isShown)
        // The empty day says so, and its add button shows its plus.
        assertTrue(activity.getString(R.string.schedule_no_lessons) in AppRun.texts(activity.findViewById(R.id.emptyScheduleView)))
        assertNotNull(activity.findViewById<ImageView>(R.id.icPlusImageView).drawable)
        assertFalse(list().isShown)
        assertFalse(activity.findViewById<View>(R.id.errorView).isShown)

        // A missed lesson's row shows its sign, absent or ill, with its picture.
        for ((lesson, reason) in absences().distinctBy { it.second }) {
            val (sign, other) = if (reason == "SICK") R.id.ill to R.id.haveNot else R.id.haveNot to R.id.ill
            pickDay(lesson.date)
            val row = { (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { it.findViewById<View>(sign)?.isShown == true } }
            assertTrue(waitFor { row() != null })
            assertTrue(title(lesson) in AppRun.texts(row()!!) && row()!!.findViewById<ImageView>(sign).drawable != null && !row()!!.findViewById<View>(other).isShown)
        }
    }

    @Test
    fun monthGridPicksADayOfAnotherWeekAndFoldsBackToIt() {
        openSchedule()
        // The month's button shows a drop-down arrow, unlike the week button's arrow to the right.
        assertEquals(listOf(R.drawable.ic_arrow_down, R.drawable.ic_arrow_right), listOf(R.id.calendarButton, R.id.weeklyScheduleButton)
            .map { shadowOf(activity.findViewById<ImageView>(it).drawable).createdFromResId })
        activity.findViewById<View>(R.id.calendarButton).performClick()
        assertNotNull(activity.findViewById<ImageView>(R.id.calendarSeparatorView).drawable)
        // Days 14-22 stand once in any month's grid (the days of the months around it are 23-31 and 1-13).
        val day = (14..22).map(today::withDayOfMonth).first { it !in week }
        val cell = { shownCells().firstOrNull { it.text == day.dayOfMonth.toString() } }
        // The grid shows the whole month, its later weeks included.
        assertTrue(waitFor { cell() != null })
        cell()!!.performClick()
        // Picking folds the grid back to one week, the picked day's, and shows that day's schedule.
        assertTrue(waitFor { shownCells().size == 7 && cell()?.isChecked == true })
        if (store.lessons(day).isEmpty()) assertTrue(waitFor { activity.findViewById<View>(R.id.emptyScheduleView).isShown })
        else for (lesson in store.lessons(day)) row(::list, title(lesson))
    }

    @Test
    fun weekScheduleShowsTheWeeksLessons() {
        openSchedule()
        val first = week.first { store.lessons(it).isNotEmpty() }
        // The row of the week's first day with lessons lists them.
        val lessons = { list().findViewById<RecyclerView>(R.id.lessonsRecyclerView) }
        val openWeek = {
            activity.findViewById<View>(R.id.weeklyScheduleButton).performClick()
            assertTrue(waitFor { activity.findViewById<View>(R.id.closeWeeklyButton)?.isShown == true })
            for (lesson in store.lessons(first)) row(lessons, title(lesson))
        }
        val dayView = { waitFor { activity.findViewById<View>(R.id.weeklyScheduleButton)?.isShown == true } }
        openWeek()
        // The week's switches and dates stand in the top bar, above the list's separator.
        assertTrue(listOf(R.id.previouslyWeekButton, R.id.datesTextView, R.id.nextWeekButton).all { y(it) < y(R.id.delimeter) })
        // The arrows and the close button show their pictures; a tap on an arrow turns the week.
        val arrows = listOf(R.id.nextWeekImageView, R.id.previouslyWeekImageView, R.id.closeWeeklyButton).map { activity.findViewById<ImageView>(it) }
        assertTrue(arrows.all { it.drawable != null })
        val dates = { activity.findViewById<TextView>(R.id.datesTextView).text.toString() }
        val shownWeek = dates()
        AppRun.tap(activity, arrows[0])
        assertTrue(waitFor { dates() != shownWeek })
        AppRun.tap(activity, arrows[1])
        assertTrue(waitFor { dates() == shownWeek })
        for (lesson in store.lessons(first)) row(lessons, title(lesson))
        // A lesson row's absence signs (shown for a missed lesson) each have a picture of their own.
        val signs = listOf(R.id.haveNot, R.id.ill).map { lessons().findViewById<ImageView>(it).drawable }
        assertTrue(signs.all { it != null } && signs[0].constantState != signs[1].constantState)
        activity.findViewById<View>(R.id.closeWeeklyButton).performClick()
        assertTrue(dayView())
        openWeek()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(dayView())
        openWeek()
        val lesson = store.lessons(first).first()
        row(lessons, title(lesson)).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.lessonFragment })
        // The lesson page shows the tapped lesson (its teacher) once loaded.
        assertTrue(waitFor { AppRun.texts(activity.window.decorView).any { teacherOf(lesson.subjectId) in it } })
    }

    @Test
    fun weekScheduleShowsASundaysPersonalEvent() {
        val sunday = week.last()
        val event = Store.Event("ev900")
        event.title = "Кружок робототехники"
        event.begin = sunday.atTime(10, 0)
        event.end = sunday.atTime(11, 0)
        pupil().events[event.id] = event
        openSchedule()
        activity.findViewById<View>(R.id.weeklyScheduleButton).performClick()
        assertTrue(waitFor { activity.findViewById<View>(R.id.closeWeeklyButton)?.isShown == true && (list().adapter?.itemCount ?: 0) > 0 })
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        row(::list, event.title)
    }

    @Test
    fun lessonShowsItsDetailsAndMarkingHomeworkDoneIsKept() {
        val homework = homework().first { it.lesson.date in week && pupil().homeworkCompleted[it.id] != true }
        openSchedule()
        pickDay(homework.lesson.date)
        row(::list, title(homework.lesson)).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.lessonFragment })

        val box = { activity.findViewById<CheckBox>(R.id.lessonHomeworkCompletedCheckBox) }
        assertTrue(waitFor { box()?.isShown == true })
        assertTrue(waitFor { AppRun.showsTitle(activity, title(homework.lesson)) })
        val shown = AppRun.texts(activity.window.decorView)
        assertTrue(shown.any { teacherOf(homework.subjectId) in it })
        assertTrue(shown.any { seed("classrooms", homework.lesson.classroomId)["title"].asString in it })
        assertTrue(shown.any { homework.text in it })
        homework.lesson.theme?.let { assertEquals(shown.indexOf(it) - 1, shown.indexOf(activity.getString(R.string.lesson_topic))) }
        assertFalse(box().isChecked)
        box().performClick()
        assertTrue(waitFor { pupil().homeworkCompleted[homework.id] == true })
        // The app stores the change in its lesson cache once the server has answered (leaving the page before
        // that cancels the change's coroutine, and with it the store).
        val lessons = Toothpick.openScope("APP_SCOPE").getInstance(LessonRoomRepository::class.java)
        assertTrue(waitFor {
            lessons.retrieveEncryptedLessonAndUpdateTime(homework.lesson.id).second?.toLesson()?.homeworks
                ?.any { it.id == homework.id && it.completed } == true
        })

        // Opened again, the lesson is read back from its cache (lists included) and shows the homework done.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { AppRun.destination(activity) != R.id.lessonFragment })
        pickDay(homework.lesson.date)
        row(::list, title(homework.lesson)).performClick()
        assertTrue(waitFor { box()?.isShown == true && box().isChecked })
    }

    @Test
    fun openingALessonLeavesTheDaysHomeworkAsItWas() {
        // A day of the week whose lesson with homework has beside it a lesson of a subject with other themes.
        fun themes(subjectId: String) = seed("subjects", subjectId)["themeIds"]
        val hw = homework().first { h -> h.lesson.date in week && store.lessons(h.lesson.date).any { themes(it.subjectId) != themes(h.subjectId) } }
        val day = hw.lesson.date
        val other = store.lessons(day).first { themes(it.subjectId) != themes(hw.subjectId) }
        // That lesson gets a second homework, the other lesson one of its own.
        val make = Store.Homework::class.java.declaredConstructors.single().apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") val all = storeMap("homework") as MutableMap<String, Any>
        synchronized(store) {
            for ((id, lesson) in listOf("4098" to hw.lesson, "4099" to other))
                all[id] = make.newInstance(id, lesson.subjectId, lesson, null, "Задание $id", null, JsonArray(), JsonArray())
        }
        openSchedule()
        pickDay(day)
        // The day's homework as its dialog lists it (ids and themes), the dialog closed again.
        fun daysHomework(): List<Pair<String, List<Int>>> {
            assertTrue(waitFor { statusOf(day)?.isShown == true })
            statusOf(day)!!.performClick()
            var items: List<Homework> = emptyList()
            assertTrue(waitFor {
                val rv = shown(HomeworkDialogFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.homeworkRecyclerView)
                items = ((rv?.adapter as AbsDelegationAdapter<*>?)?.items as List<*>?).orEmpty().filterIsInstance<Homework>()
                items.map { it.id }.containsAll(listOf(hw.id, "4098", "4099"))
            })
            shown(HomeworkDialogFragment::class.java)!!.dismiss()
            assertTrue(waitFor { shown(HomeworkDialogFragment::class.java) == null })
            return items.map { it.id to it.ids }
        }
        val before = daysHomework()
        row(::list, title(hw.lesson)).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.lessonFragment })
        assertTrue(waitFor { AppRun.texts(activity.window.decorView).any { "Задание 4098" in it } })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { AppRun.destination(activity) != R.id.lessonFragment })
        pickDay(day)
        assertEquals(before, daysHomework())
    }

    @Test
    fun homeworkOfADayOpensFromTheSchedule() {
        val open = homework().filter { pupil().homeworkCompleted[it.id] != true }
        val day = week.first { d -> store.lessons(d).isNotEmpty() && open.any { it.lesson.date == d } }
        openSchedule()
        pickDay(day)
        assertTrue(waitFor { statusOf(day)?.isShown == true })
        statusOf(day)!!.performClick()
        var dialog: DialogFragment? = null
        assertTrue(waitFor { dialog = shown(HomeworkDialogFragment::class.java); dialog?.view?.let { open.filter { it.lesson.date == day }.all { h -> AppRun.texts(it).any { h.text in it } } } == true })
        val dayTexts = AppRun.texts(dialog!!.requireView())
        assertTrue(homework().filter { it.lesson.date != day }.none { h -> dayTexts.any { h.text in it } })
    }

    @Test
    fun allOutstandingHomeworkOpensFromADayWithoutHomeworkAfterADaysHomework() {
        val open = homework().filter { pupil().homeworkCompleted[it.id] != true }
        val nextOf = { d: LocalDate -> open.filter { it.lesson.date > d && it.lesson.date <= d.plusDays(7) } }
        val day = (-7L..14L).map { today.plusDays(it) }.first { d ->
            store.lessons(d).isNotEmpty() && homework().none { it.lesson.date == d } && nextOf(d).map { it.lesson.date }.toSet().size > 1
        }
        val next = nextOf(day)
        openSchedule()
        // A day's homework seen first (it is kept by the app) must not stand in for the week after [day].
        var dialog: DialogFragment? = null
        val dialogShows = { hw: List<Store.Homework> ->
            waitFor { dialog = shown(HomeworkDialogFragment::class.java); dialog?.view?.let { v -> hw.all { h -> AppRun.texts(v).any { h.text in it } } } == true }
        }
        for (d in listOf(next.first().lesson.date, day)) {
            pickDay(d)
            assertTrue(waitFor { statusOf(d)?.isShown == true })
            statusOf(d)!!.performClick()
            if (d != day) {
                assertTrue(dialogShows(next.filter { it.lesson.date == d }))
                dialog!!.dismiss()
                assertTrue(waitFor { shown(HomeworkDialogFragment::class.java) == null })
            }
        }
        assertTrue(dialogShows(next))
        val texts = AppRun.texts(dialog!!.requireView())
        assertTrue(homework().filter { it !in next }.none { h -> texts.any { h.text in it } })
    }

    @Test
    fun markHistoryShowsTheEarlierValue() {
        val mark = store.marks("1001").first { it.history.isNotEmpty() }
        openSchedule()
        pickDay(mark.lesson.date)
        // The mark stands on a background tinted with its value's colour: in the day's row, on the lesson and in its details.
        val number = mapOf("AWFUL" to "1", "BAD" to "2", "AVERAGE" to "3", "GOOD" to "4", "EXCELLENT" to "5")
        fun tinted(v: View, value: String) = AppRun.tintedAs(v, number.getValue(value))
        assertTrue(waitFor { row(::list, title(mark.lesson)).findViewById<View>(R.id.markContainer)?.let { tinted(it, mark.value) } == true })
        row(::list, title(mark.lesson)).performClick()

        assertTrue(waitFor { activity.findViewById<View>(R.id.lessonMarkContainer)?.isShown == true })
        // The lesson's mark row also shows its comment icon's picture when the mark has a comment.
        val lessonMark = activity.findViewById<View>(R.id.lessonMarkContainer)
        assertTrue(tinted(lessonMark.findViewById(R.id.markView), mark.value) && lessonMark.findViewById<android.widget.ImageView>(R.id.commentImageView).drawable != null)
        activity.findViewById<View>(R.id.lessonMarkContainer).performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.markDetailFragment })
        val history = { activity.findViewById<RecyclerView>(R.id.changeHistoryRecyclerView) }
        val ok = waitFor {
            val shown = history()?.takeIf { it.isShown }?.let { AppRun.texts(it) }.orEmpty()
            (mark.history.map { it.key } + mark.value).all { number[it] in shown }
        }
        assertTrue(ok)
        // The history stands under its title; the mark has no deadline, so no deadline text shows.
        val title = activity.findViewById<TextView>(R.id.titleChangeHistoryContainerTextView)
        assertTrue(title.isShown && title.text.toString() == activity.getString(R.string.mark_history_title) && title.bottom <= activity.findViewById<View>(R.id.changeHistoryContainer).top)
        assertFalse(activity.findViewById<View>(R.id.descriptionDateIssuedMarkDetailContainer).isShown)
        // Hiding the comment's author group hides the author's name and icon.
        val comment = activity.findViewById<View>(R.id.commentCommentMarkDetailContainerLayout).apply { findViewById<View>(R.id.commentAuthorGroup).visibility = View.GONE }
        assertTrue(listOf(R.id.commentAuthorNameTextView, R.id.iconTeacherImageView).all { comment.findViewById<View>(it).visibility == View.GONE })
        assertNotNull(comment.findViewById<ImageView>(R.id.iconTeacherImageView).drawable)
        // The mark and each mark of its history stand on their value's colour; the close arrow has its picture.
        val detail = activity.findViewById<View>(R.id.titleMarkDetailTextView).parent as View
        assertTrue(tinted(detail.findViewById(R.id.markContainer), mark.value) && detail.findViewById<android.widget.ImageView>(R.id.arrowDownMarkDetailImageView).drawable != null)
        val historyMarks = (0 until history().childCount).mapNotNull { history().getChildAt(it).findViewById<View>(R.id.markView) }
        assertTrue(historyMarks.size == mark.history.size + 1 && historyMarks.all { AppRun.tintedAs(it, it.findViewById<TextView>(R.id.markTextView).text.toString()) })
        // The old mark, the arrow and the new mark stand in one row, left to right; the history's and the lesson's marks keep their 40 dp box.
        val cells = (0 until history().childCount).map { history().getChildAt(it) }
        assertTrue(cells.size == 2 * historyMarks.size - 1 && cells.zipWithNext().all { (a, b) -> a.top == b.top && a.right <= b.left } && (historyMarks + lessonMark.findViewById<View>(R.id.markView)).all { it.width == Math.round(40 * activity.resources.displayMetrics.density) })
        // The history's error block says what went wrong, and its loading skeleton has rows to show.
        assertEquals(activity.getString(R.string.common_something_went_wrong), detail.findViewById<View>(R.id.changeHistoryLoadingErrorView).findViewById<TextView>(R.id.titleTextView).text.toString())
        val skeleton = detail.findViewById<View>(R.id.skeletonMarkHistory).apply { visibility = View.VISIBLE }
        assertTrue(waitFor(5_000) { skeleton.height > 0 })
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun markHistoryShowsOnAScreenOfThreeColumns() {
        // At 360 dp the history lays out three cells a row, an odd count, so a short row is padded.
        val mark = store.marks("1001").first { it.history.size == 1 }
        openSchedule()
        pickDay(mark.lesson.date)
        row(::list, title(mark.lesson)).performClick()
        assertTrue(waitFor { activity.findViewById<View>(R.id.lessonMarkContainer)?.isShown == true })
        activity.findViewById<View>(R.id.lessonMarkContainer).performClick()
        val history = { activity.findViewById<RecyclerView>(R.id.changeHistoryRecyclerView) }
        assertTrue(waitFor { history()?.isShown == true && (history().adapter?.itemCount ?: 0) == 5 })
    }

    @Test
    fun eventDialogOpenWhenTheAppIsPutAwayStillReloadsTheDayOnSave() {
        val free = week.first { store.lessons(it).isEmpty() }
        openSchedule()
        pickDay(free)
        assertTrue(waitFor { activity.findViewById<View>(R.id.addEventButton)?.isShown == true })
        activity.findViewById<View>(R.id.addEventButton).performClick()
        assertTrue(waitFor { shown(EventDialogFragment::class.java)?.view?.isShown == true })
        // Put away, the activity hands its saved state to the system in a Parcel; then it comes back.
        val saved = Bundle().also { app.pause().stop().saveInstanceState(it) }
        Parcel.obtain().apply { writeBundle(saved) }.recycle()
        app.restart().resume()
        val dialog = shown(EventDialogFragment::class.java)!!.requireView()
        dialog.findViewById<EditText>(R.id.nameTextInputEditText).setText("Шахматы")
        dialog.findViewById<View>(R.id.saveEventButton).performClick()
        assertTrue(waitFor { rowOrNull(list(), "Шахматы") != null })
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun personalEventIsCreatedEditedCancelledOnceAndDeleted() {
        val free = week.first { store.lessons(it).isEmpty() }
        val events = pupil().events
        openSchedule()
        pickDay(free)
        assertTrue(waitFor { activity.findViewById<View>(R.id.addEventButton)?.isShown == true })
        activity.findViewById<View>(R.id.addEventButton).performClick()

        var dialog: DialogFragment? = null
        assertTrue(waitFor { dialog = shown(EventDialogFragment::class.java); dialog?.view?.isShown == true })
        val name = dialog!!.requireView().findViewById<EditText>(R.id.nameTextInputEditText)
        val save = dialog!!.requireView().findViewById<View>(R.id.saveEventButton)
        // Each field under its title; the optional ones start closed.
        assertTrue(activity.getString(R.string.event_name_title) in AppRun.texts(dialog!!.requireView()))
        assertFalse(dialog!!.requireView().findViewById<View>(R.id.descriptionTextInputLayout).isShown)
        // On a phone, with every optional field opened by its arrow, Save still stands whole on the screen.
        val form = listOf(R.id.view, R.id.descriptionIconArrow, R.id.place_icon_arrow, R.id.conference_link_icon_arrow).map { dialog!!.requireView().findViewById<ImageView>(it) }
        assertTrue(form.all { it.drawable != null })
        form.drop(1).forEach { (it.parent as View).performClick() }
        assertTrue(waitFor { dialog!!.requireView().findViewById<View>(R.id.conferenceLinkTextInputLayout).isShown && AppRun.wholeOnScreen(save) })
        name.setText("")
        assertFalse(save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(events.isEmpty())

        name.setText("Шахматы")
        dialog!!.requireView().findViewById<View>(R.id.repeatWeekCheckBox).performClick()
        save.performClick()
        assertTrue(waitFor { events.values.any { it.title == "Шахматы" && it.begin.toLocalDate() == free && it.repeat } })
        row(::list, "Шахматы").performClick()

        assertTrue(waitFor { AppRun.destination(activity) == R.id.eventFragment })
        // The event page: its toolbar on top, the event's type under its title.
        assertTrue(waitFor { activity.getString(R.string.event_type_title) in AppRun.texts(activity.window.decorView) })
        assertTrue(y(R.id.toolbarEvent) < y(R.id.titleEventTextView))
        activity.findViewById<View>(R.id.buttonEditEvent).performClick()
        assertTrue(waitFor { dialog = shown(EventDialogFragment::class.java); dialog?.view?.isShown == true })
        dialog!!.requireView().findViewById<EditText>(R.id.nameTextInputEditText).setText("Шахматный кружок")
        dialog!!.requireView().findViewById<EditText>(R.id.descriptionTextInputEditText).setText((1..60).joinToString("\n") { "Партия $it." })
        // The edit form starts with "every week" unticked, as the code binds it.
        dialog!!.requireView().findViewById<View>(R.id.repeatWeekCheckBox).performClick()
        dialog!!.requireView().findViewById<View>(R.id.saveEventButton).performClick()
        assertTrue(waitFor { events.values.singleOrNull()?.let { it.title == "Шахматный кружок" && it.repeat } == true })
        assertTrue(waitFor { AppRun.destination(activity) == R.id.tabSchedule })
        row(::list, "Шахматный кружок")

        // A long press on next week's occurrence offers to drop that one only.
        val next = free.plusWeeks(1)
        pickDay(next)
        row(::list, "Шахматный кружок").performLongClick()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
        assertTrue(waitFor { popup()?.isShowing == true })
        val actions = popup()!!.contentView.findViewById<RecyclerView>(R.id.actionsRecyclerView)
        assertTrue(waitFor { actions.childCount == 2 })
        actions.getChildAt(1).performClick()
        assertTrue(waitFor { events.values.single().cancelled.any { it.toLocalDate() == next } })
        assertTrue(waitFor { rowOrNull(list(), "Шахматный кружок") == null })

        // Deleting it from its page drops the whole event.
        pickDay(free)
        row(::list, "Шахматный кружок").performClick()
        assertTrue(waitFor { AppRun.destination(activity) == R.id.eventFragment })
        // A long description pushes the actions below a phone's screen: the page scrolls to them.
        val delete = activity.findViewById<View>(R.id.buttonDeleteEvent)
        assertTrue(waitFor { AppRun.texts(activity.window.decorView).any { "Партия 60." in it } })
        delete.requestRectangleOnScreen(Rect(0, 0, delete.width, delete.height), true)
        assertTrue(waitFor { AppRun.wholeOnScreen(delete) })
        delete.performClick()
        assertTrue(waitFor { events.isEmpty() })
        assertTrue(waitFor { AppRun.destination(activity) == R.id.tabSchedule })
        assertTrue(waitFor { activity.findViewById<View>(R.id.emptyScheduleView)?.isShown == true })
    }
}
