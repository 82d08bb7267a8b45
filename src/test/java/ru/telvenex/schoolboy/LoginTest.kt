package ru.telvenex.schoolboy

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /** The browser's part: the server's sign-in page answers the login with the app's redirect. */
    @Test
    fun onboardingEndsOnLoginAndBrowserSignInOpensSchedule() {
        val controller = AppRun.launch()
        val activity = controller.get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.onboardingFragment })
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = pager.adapter!!.itemCount - 1
        assertTrue(AppRun.waitUntil { activity.findViewById<android.view.View>(R.id.loginButton)?.isShown == true })

        activity.findViewById<android.view.View>(R.id.loginButton).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val redirect = AppRun.signIn(browser.data.toString(), "pupil", "pupil123")

        controller.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        assertTrue(AppRun.localStorage().accessToken in server.store().tokens)
    }
}
