package ru.telvenex.schoolboy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvenex.schoolboy.stubserver.Store
import ru.telvenex.schoolboy.ui.app.AppActivity

/** Jobs 23-24 of the performance tab: mark notifications, the mark legend. */
@RunWith(RobolectricTestRunner::class)
class MarksJobsTest : AppTest() {

    private val pupil get() = server.store().user("pupil")

    private fun number(m: Store.Mark) = listOf("AWFUL", "BAD", "AVERAGE", "GOOD", "EXCELLENT").indexOf(m.value) + 1

    private fun navFragments(activity: AppActivity): List<Fragment> =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments

    private fun views(root: View?, id: Int): List<View> = when {
        root == null -> emptyList()
        root.id == id -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun text(root: View?, id: Int) = views(root, id).filterIsInstance<TextView>().map { it.text.toString() }

    /** Starts signed in and opens the performance tab from the bottom navigation. */
    private fun openPerformance(): AppActivity {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.tabPerformance)?.isShown == true })
        activity.findViewById<View>(R.id.tabPerformance).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabPerformance })
        return activity
    }

    @Test
    fun notificationsListShowsTheMarksAndScrollingMarksThemViewed() {
        val activity = openPerformance()
        assertTrue(pupil.viewedNotifications.isEmpty())
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.ringButton)?.isShown == true })
        activity.findViewById<View>(R.id.ringButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.notificationsListFragment })
        val newest = server.store().marks(pupil.id).filter { number(it) > 0 && !it.createdAt.isAfter(java.time.LocalDateTime.now()) }
            .maxByOrNull { it.createdAt }!!
        assertTrue(AppRun.waitUntil {
            text(activity.findViewById(R.id.notificationsRecyclerView), R.id.subjectNameTextView).firstOrNull() ==
                server.store().subjectTitle(newest.lesson.subjectId)
        })
        activity.findViewById<RecyclerView>(R.id.notificationsRecyclerView).scrollBy(0, 40)
        assertTrue(AppRun.waitUntil { pupil.viewedNotifications.isNotEmpty() })
    }

    @Test
    fun markLegendDialogDescribesTheMarks() {
        val activity = openPerformance()
        assertTrue(AppRun.waitUntil { activity.findViewById<View>(R.id.infoButton)?.isShown == true })
        activity.findViewById<View>(R.id.infoButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.markDisplayValuesDescriptionDialogFragment })
        assertTrue(AppRun.waitUntil {
            text(navFragments(activity).lastOrNull()?.view, R.id.markDisplayValueDescription).count { it.isNotBlank() } > 3
        })
    }
}
