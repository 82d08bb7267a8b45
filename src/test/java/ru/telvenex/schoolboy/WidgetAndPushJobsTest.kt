/*
 * Robolectric tests that place the schedule and marks home-screen widgets and feed a push message
 * service, then check what Android would show and where a tap leads. The helpers act as the
 * launcher would. placeWidget binds an id to a provider that the manifest declares, sendUpdate
 * broadcasts an update to that provider alone, factory builds the list factory from the widget's
 * RemoteViews service, and clickWidget clicks the drawn root and reads the activity that starts.
 * Each test stores a pupil session first and takes its expected rows from the server store. After
 * each broadcast the main looper is idled so queued work runs before the checks.
 */
package ru.telvenex.schoolboy

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.di.notification.StoryFirebaseMessagingService
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.widget.AlarmReceiver
import ru.telvenex.schoolboy.widget.RemoteNotificationsProviderService
import ru.telvenex.schoolboy.widget.RemoteScheduleProviderService
import ru.telvenex.schoolboy.widget.WidgetNotification
import ru.telvenex.schoolboy.widget.WidgetSchedule
import toothpick.Toothpick

/** The schedule widget, the marks widget and push, driven as Android drives them. */
@RunWith(RobolectricTestRunner::class)
class WidgetAndPushJobsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = AppWidgetManager.getInstance(app)

    /**
     * Runs the tasks queued on the main looper so that broadcasts and posted work take effect
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Places a widget of [provider] as a launcher does; the provider must stand in the manifest with its widget info. */
    private fun placeWidget(provider: Class<*>, id: Int): Int {
        // Finds the provider among the package's receivers for the update action, with meta-data,
        // as a launcher finds widget providers; single fails unless exactly one such receiver has
        // this class name.
        val declared = app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), PackageManager.GET_META_DATA
        ).single { it.activityInfo.name == provider.name }
        // A missing meta-data bundle or key gives 0, so this fails unless the receiver points at a
        // widget info resource.
        assertNotEquals(0, declared.activityInfo.metaData?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) ?: 0)
        // Makes every later update build fresh views, so getViewFor returns a new object after a
        // redraw; the alarm check below relies on this with assertNotSame.
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true)
        // The caller picks the id (1 and 2 below), so the two tests' widgets never share one.
        shadowOf(widgets).bindAppWidgetId(id, ComponentName(app, provider))
        return id
    }

    private fun sendUpdate(provider: Class<*>, id: Int) {
        // Robolectric hands an explicit broadcast to every receiver whose filter matches the action;
        // Android hands it to the named component only, so the other widget provider is taken off.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is AppWidgetProvider && it.javaClass != provider }
            .forEach { app.unregisterReceiver(it) }
        // AppWidgetProvider hands the ids extra to onUpdate; with a single id only this widget is
        // drawn.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        idle()
    }

    /** The list factory the host gets from the widget's RemoteViews service. */
    private fun factory(service: Class<out RemoteViewsService>, id: Int): RemoteViewsService.RemoteViewsFactory {
        // The widget id travels in the intent both to the service and to onGetViewFactory, as the
        // host passes it.
        val intent = Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // Runs the service's create step, asks it for the factory and calls the factory's onCreate
        // as the host does; onDataSetChanged is left to the tests.
        return Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent).also { it.onCreate() }
    }

    /**
     * Inflates each row's RemoteViews into a throwaway parent so its texts and nesting can be
     * read; a count of 0 gives an empty list.
     */
    private fun rows(factory: RemoteViewsService.RemoteViewsFactory): List<View> =
        (0 until factory.count).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }

    /** Makes the widget [id] [widthDp] wide, as the launcher tells it when the user resizes it. */
    private fun resize(id: Int, widthDp: Int) =
        widgets.updateAppWidgetOptions(id, Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp) })

    /**
     * The skeleton bars of the row that the host shows while a row loads, at a widget [widthDp] wide
     * (the factory picks the narrow or the wide skeleton by it), laid out as the host lays it out.
     */
    private fun loadingBars(factory: RemoteViewsService.RemoteViewsFactory, id: Int, widthDp: Int): List<View> {
        // The width is set in the widget's options before the loading view is taken, since the
        // factory chooses the skeleton by it.
        resize(id, widthDp)
        val row = factory.loadingView.apply(app, FrameLayout(app))
        // Measures at exactly the width in pixels, e.g. 300 dp at density 1.5 gives 450 px; a
        // height spec of 0 is UNSPECIFIED, so the row takes its own height.
        row.measure(View.MeasureSpec.makeMeasureSpec((widthDp * app.resources.displayMetrics.density).toInt(), View.MeasureSpec.EXACTLY), 0)
        // Layout gives every view a width and height, which skeletonShows then checks.
        row.layout(0, 0, row.measuredWidth, row.measuredHeight)
        // Collects the leaves of the view tree, and each view that is not a group counts as one
        // bar.
        fun bars(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { bars(v.getChildAt(it)) } else listOf(v)
        return bars(row)
    }

    /** Every bar is drawn with a height, and the mark's bar (where there is one) is round. */
    private fun skeletonShows(bars: List<View>) = bars.isNotEmpty() && bars.all { it.background != null && it.width > 0 && it.height > 0 } &&
        bars.filter { it.id == R.id.markLoadTextView }.all { it.width == it.height }

    /**
     * Throws if the row has no view with that id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Clicks the widget's root as the launcher would and returns the activity intent that follows. */
    private fun clickWidget(id: Int, rootId: Int): Intent {
        // Clicks the root of the views last set for this widget, which fires the pending intent
        // attached to it.
        shadowOf(widgets).getViewFor(id).findViewById<View>(rootId).performClick()
        idle()
        // nextStartedActivity takes the intent off Robolectric's queue, or gives null if nothing
        // was started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun scheduleWidgetDrawsTodaysLessonsRefreshesOnAlarmAndOpensTheApp() {
        AppRun.storeSession(server, "pupil")
        val store = server.store()
        val today = LocalDate.now()
        // A personal event today, so that the day has a row even when it has no lessons.
        val noon = today.atTime(12, 0)
        // Event times go to the server as epoch seconds in the device's zone, e.g. today at 12:00
        // local time.
        fun epoch(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toEpochSecond()
        runBlocking {
            // Creates the event through the app's own Api from the app scope, so it reaches the
            // server as the app would send it.
            Toothpick.openScope("APP_SCOPE").getInstance(Api::class.java)
                .createEvent(Event(name = "Шахматный кружок", timeBegin = epoch(noon), timeEnd = epoch(noon.plusHours(1))))
        }
        // Today's lessons by begin time with the event merged in at noon; sortedBy is stable, so a
        // lesson that also begins at 12:00 stays ahead of the event.
        val expected = (store.lessons(today).map { it.begin to store.subjectTitle(it.subjectId) } +
            (noon to "Шахматный кружок")).sortedBy { it.first }.map { it.second }

        val id = placeWidget(WidgetSchedule::class.java, 1)
        sendUpdate(WidgetSchedule::class.java, id)
        val factory = factory(RemoteScheduleProviderService::class.java, id)
        // While rows load, the wide and the narrow widget show skeleton bars (the widget is left narrow).
        assertTrue(listOf(300, 200).all { skeletonShows(loadingBars(factory, id, it)) })
        // Each try asks the factory to reload until its row count matches; the texts are compared
        // afterwards.
        assertTrue(AppRun.waitUntil { factory.onDataSetChanged(); factory.count == expected.size })
        val drawn = rows(factory)
        assertEquals(expected, drawn.map { text(it, R.id.subtitleScheduleTextView) })
        // The event's row title begins with its start time in 24-hour form.
        assertTrue(text(drawn[expected.indexOf("Шахматный кружок")], R.id.titleScheduleTextView).startsWith("12:00"))

        // The alarm redraws the placed widget.
        val before = shadowOf(widgets).getViewFor(id)
        // An explicit broadcast to the alarm receiver, as the alarm manager would deliver it.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        idle()
        // A redraw must produce a new view object, which holds only because views are recreated
        // (set in placeWidget).
        assertNotSame(before, shadowOf(widgets).getViewFor(id))
        assertTrue(AppRun.waitUntil { factory.onDataSetChanged(); factory.count == expected.size })

        val opened = clickWidget(id, R.id.widget_schedule_layout)
        assertEquals(AppActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra(AppActivity.WIDGET_CLICK, false))
    }

    @Test
    fun marksWidgetDrawsTheLatestMarksAndOpensTheNotificationsList() {
        AppRun.storeSession(server, "pupil")
        val store = server.store()
        // Mark values in rising order, so the index plus one is the digit, e.g. GOOD gives 4;
        // other values are left out.
        val grades = listOf("AWFUL", "BAD", "AVERAGE", "GOOD", "EXCELLENT")
        val now = LocalDateTime.now()
        // The pupil's ten most recent graded marks that are not dated in the future, as subject
        // title and digit.
        val latest = store.marks(store.user("pupil").id)
            .filter { it.value in grades && !it.createdAt.isAfter(now) }
            .sortedByDescending { it.createdAt }.take(10)
            .map { store.subjectTitle(it.lesson.subjectId) to (grades.indexOf(it.value) + 1).toString() }
        assertTrue(latest.isNotEmpty())
        // The widget shows marks once the notifications list has kept its first page (its cache).
        val main = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { main.findViewById<View>(R.id.tabPerformance)?.isShown == true })
        main.findViewById<View>(R.id.tabPerformance).performClick()
        assertTrue(AppRun.waitUntil(30_000) { main.findViewById<View>(R.id.ringButton)?.isShown == true })
        main.findViewById<View>(R.id.ringButton).performClick()
        // The widget's marks come from this stored page, so it must exist before the widget is
        // placed.
        assertTrue(AppRun.waitUntil { AppRun.localStorage().cashedNotification != null })

        val id = placeWidget(WidgetNotification::class.java, 2)
        sendUpdate(WidgetNotification::class.java, id)
        // Its empty view says that there are no marks (shown while the list has no rows).
        assertEquals(app.getString(R.string.performance_no_marks), shadowOf(widgets).getViewFor(id).findViewById<TextView>(R.id.empty_list).text.toString())
        val factory = factory(RemoteNotificationsProviderService::class.java, id)
        assertTrue(listOf(300, 200).all { skeletonShows(loadingBars(factory, id, it)) })
        assertTrue(AppRun.waitUntil { factory.onDataSetChanged(); factory.count == latest.size })
        assertEquals(latest, rows(factory).map { text(it, R.id.titleNotificationTextView) to text(it, R.id.markTextView) })
        // In the wide and the narrow widget each mark stands in its coloured box (the box holds the mark's text).
        assertTrue(listOf(300, 200).all { widthDp ->
            resize(id, widthDp)
            // At both widths each mark's text must sit directly inside its coloured container.
            rows(factory).all { it.findViewById<View>(R.id.markTextView).parent === it.findViewById<View>(R.id.markRelativeContainer) }
        })

        val opened = clickWidget(id, R.id.widget_layout)
        val activity = Robolectric.buildActivity(AppActivity::class.java, opened).setup().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.notificationsListFragment })
    }

    @Test
    fun pushMessagesPostNotificationsThatOpenTheMarksListOrTheStory() {
        AppRun.storeSession(server, "pupil")
        val pupil = server.store().user("pupil").id
        // Walks up from the working directory to the first folder that holds the seed file; first
        // throws if no folder does.
        val seed = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/server-data/seed.json") }.first { it.exists() }
        // The push must name a story that exists, so it uses the first story's id from the seed.
        val storyId = JsonParser.parseString(seed.readText()).asJsonObject["stories"].asJsonArray[0].asJsonObject["id"].asString
        val service = Robolectric.setupService(StoryFirebaseMessagingService::class.java)
        val notifications = app.getSystemService(NotificationManager::class.java)

        fun push(vararg data: Pair<String, String>): Notification {
            // Delivers a data-only message straight to the service, which builds the notification
            // from these keys.
            service.onMessageReceived(RemoteMessage.Builder("1000@fcm.googleapis.com").setData(mapOf(*data)).build())
            idle()
            // Picks the notification by the title that was sent, so the earlier one does not get
            // in the way; single fails on none or two.
            return shadowOf(notifications).allNotifications.single { shadowOf(it).contentTitle == data.toMap()["title"] }
        }

        // Takes the intent saved in the tap's PendingIntent and only creates the activity from it,
        // leaving the rest of the lifecycle to the caller.
        fun tap(notification: Notification) = shadowOf(notification.contentIntent).savedIntent.let {
            assertEquals(AppActivity::class.java.name, it.component?.className)
            Robolectric.buildActivity(AppActivity::class.java, it).create()
        }

        val mark = push("title" to "Новая оценка", "body" to "Алгебра: 5", "type" to "MARK", "userId" to pupil)
        val marks = tap(mark).start().postCreate(null).resume().visible()
        assertTrue(AppRun.waitUntil { AppRun.destination(marks.get()) == R.id.notificationsListFragment })
        // The marks activity is destroyed so that it cannot take part in the story checks.
        marks.pause().stop().destroy()

        val story = push("title" to "Новая история", "body" to "Зимние каникулы", "type" to "STORY", "id" to storyId, "userId" to pupil)
        val opened = mutableListOf<String?>()
        val storyScreen = tap(story).start()
        // The listener is added after start but before resume, so the first visit to the story
        // pager is caught; it records the id argument of each visit.
        storyScreen.get().findNavController(R.id.navHostFragment).addOnDestinationChangedListener { _, destination, args ->
            if (destination.id == R.id.storyBlocksViewPagerFragment) opened += args?.getString("id")
        }
        storyScreen.postCreate(null).resume().visible()
        // The story screen opens on that story, and its slides are reported to the server as seen.
        assertTrue(AppRun.waitUntil { storyId in opened })
        // Seen slides are kept as feedId/slideId, so any entry that begins with the story's id and
        // a slash counts.
        assertTrue(AppRun.waitUntil { server.store().user("pupil").viewedStories.any { it.startsWith("$storyId/") } })
    }
}
