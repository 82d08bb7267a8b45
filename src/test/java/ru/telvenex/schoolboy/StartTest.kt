package ru.telvenex.schoolboy

import android.view.View
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun freshInstallShowsOnboarding() {
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.onboardingFragment })
    }

    @Test
    fun storedSessionOpensScheduleTabWithTheDaysLessons() {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        val store = server.store()
        val expected = store.lessons(LocalDate.now()).map { store.subjectTitle(it.subjectId) }
        // On a day without lessons the empty state stands instead of the list.
        assertTrue(AppRun.waitUntil {
            val list = activity.findViewById<View>(R.id.scheduleRecyclerView)
            val empty = activity.findViewById<View>(R.id.emptyScheduleView)
            if (expected.isEmpty()) empty?.isShown == true
            else list != null && expected.all { it in AppRun.texts(list) }
        })
    }
}
