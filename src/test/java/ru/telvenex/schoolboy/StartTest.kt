package ru.telvenex.schoolboy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun freshInstallShowsOnboarding() {
        // No session is stored here, so the app must land on onboarding.
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.onboardingFragment })
    }

    @Test
    fun storedSessionOpensScheduleTabWithTheDaysLessons() {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        val store = server.store()
        // The same store the app reads from gives the expected subject titles, in lesson order.
        val expected = store.lessons(LocalDate.now()).map { store.subjectTitle(it.subjectId) }
        // On a day without lessons the empty state stands instead of the list. The default screen
        // holds only the list's first rows, so the list is scrolled on as it is read.
        val seen = mutableSetOf<String>()
        assertTrue(AppRun.waitUntil {
            val list = activity.findViewById<RecyclerView>(R.id.scheduleRecyclerView)
            val empty = activity.findViewById<View>(R.id.emptyScheduleView)
            // A view that is not found yet counts as not shown, so the wait goes on.
            if (expected.isEmpty()) empty?.isShown == true
            else list != null && run {
                seen += AppRun.texts(list)
                // Half a height per poll keeps consecutive reads overlapping, so no row is
                // skipped; titles gather in seen across polls.
                list.scrollBy(0, list.height / 2)
                seen.containsAll(expected)
            }
        })
    }
}
