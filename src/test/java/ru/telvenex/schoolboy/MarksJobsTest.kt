package ru.telvenex.schoolboy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvenex.schoolboy.ui.app.AppActivity

/** Job 24 of the performance tab: the mark legend. */
@RunWith(RobolectricTestRunner::class)
class MarksJobsTest : AppTest() {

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
