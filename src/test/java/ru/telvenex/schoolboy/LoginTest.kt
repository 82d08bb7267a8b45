/*
 * Drives the app's two sign-in paths from launch to the schedule tab against the test server. The
 * first swipes onboarding to its last page, clicks login, unwraps the browser intent from the
 * started chooser and hands its URL to AppRun.signIn. The second skips onboarding, builds the
 * WebviewActivity from the intent the login screen starts, and feeds the sign-in redirect to the
 * WebView's client. Both return the redirect to the same running activity through newIntent and
 * end by checking that the stored access token is one the server holds.
 */
package ru.telvenex.schoolboy

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.telvenex.schoolboy.ui.webbrowser.WebviewActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /** The browser's part: the server's sign-in page answers the login with the app's redirect. */
    @Test
    fun onboardingEndsOnLoginAndBrowserSignInOpensSchedule() {
        val controller = AppRun.launch()
        val activity = controller.get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.onboardingFragment })
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // The last page is itemCount - 1: with 4 pages that is index 3, and the login button
        // appears only there.
        pager.currentItem = pager.adapter!!.itemCount - 1
        assertTrue(AppRun.waitUntil { activity.findViewById<android.view.View>(R.id.loginButton)?.isShown == true })
        // The sky, its stars and the login page's picture are drawn.
        assertTrue(listOf<ImageView>(activity.findViewById(R.id.spaceImageView), activity.findViewById(R.id.starsImageView), activity.findViewById<android.view.View>(R.id.onboardingLoginView).findViewById<ImageView>(R.id.imageView)).all { it.drawable != null })

        activity.findViewById<android.view.View>(R.id.loginButton).performClick()
        // The click starts a chooser, so the browser's VIEW intent is read from its EXTRA_INTENT
        // below.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val redirect = AppRun.signIn(browser.data.toString(), "pupil", "pupil123")

        // newIntent hands the redirect to the already running activity, as a browser returning to
        // the app would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        // The token must be one the server issued, not merely any stored value.
        assertTrue(AppRun.localStorage().accessToken in server.store().tokens)
    }

    /** The login screen's state-services button opens the sign-in page in the app's WebView; its redirect comes back (API v3). */
    @Test
    fun loginScreenEsiaButtonSignsInThroughTheAppsWebView() {
        // Set before launch, so the app opens on the login screen and not on onboarding.
        AppRun.localStorage().isOnboardingFinished = true
        val controller = AppRun.launch()
        val activity = controller.get()
        // Waits for the button to show as well, since the destination can change before the button
        // is laid out.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment && activity.findViewById<android.view.View>(R.id.loginEsiaButton)?.isShown == true })
        // The page's title and what to do stand above its buttons.
        assertEquals(listOf(R.string.login_title, R.string.login_description, R.string.label_sign_in).map(activity::getString), AppRun.texts(activity.findViewById<android.view.View>(R.id.loginView)).take(3))
        assertTrue(listOf<ImageView>(activity.findViewById(R.id.spaceImageView), activity.findViewById(R.id.starsImageView), activity.findViewById<android.view.View>(R.id.loginView).findViewById<ImageView>(R.id.imageView)).all { it.drawable != null })

        activity.findViewById<android.view.View>(R.id.loginEsiaButton).performClick()
        // peek leaves the intent in place, so nextStartedActivity can still take it to build the
        // page.
        assertTrue(AppRun.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val page = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        val redirect = AppRun.signIn(shadowOf(webView).lastLoadedUrl, "pupil", "pupil123")
        // A main-frame GET redirect to the app's address, shaped as the WebView would report the
        // server's answer.
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true result means the client took over the redirect instead of letting the WebView
        // load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))

        // The activity the client started carries the redirect; passing it on finishes the sign-in
        // in the app.
        controller.newIntent(shadowOf(page).nextStartedActivity)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        assertTrue(AppRun.localStorage().accessToken in server.store().tokens)
        assertEquals("v3", AppRun.localStorage().oAuthUrlData?.authorizationMethodType?.versionApi)
    }
}
