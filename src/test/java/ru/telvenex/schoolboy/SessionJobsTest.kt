package ru.telvenex.schoolboy

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.telvenex.schoolboy.ui.app.AppActivity

/** Jobs 1, 3, 4 and 6: new achievements, a wrong sign-in, login and password, token refresh. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest : AppTest() {

    /** What Android does before the app starts (Robolectric leaves it out): the manifest's FirebaseInitProvider runs. */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ru.telvenex.schoolboy.firebaseinitprovider")
    }

    @After
    fun clearRemoteValues() {
        FirebaseRemoteConfig.setRemoteValuesForRun(null)
        FirebaseApp.clearInstancesForTest()
    }

    private fun altAuth(enabled: Boolean) = FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to
        """{"alternativeAuth":{"enabled":$enabled,"login":"tester","password":"alt-pass","token":"afm-pupil-code"},"excludedServices":[],"hideLessonMaterials":false,"hideHomeworkMaterials":false,"hideTeacherFiles":false,"hideStudentFiles":false}"""))

    private fun <T : View> view(activity: AppActivity, id: Int): T? = activity.findViewById(id)

    @Test
    fun newAchievementIsAnnouncedAtTheNextStart() {
        AppRun.storeSession(server, "pupil")
        val first = AppRun.launch()
        // The start keeps the signed-in account (user id, profile, tokens) among the stored accounts.
        assertTrue(AppRun.waitUntil { AppRun.localStorage().dataAccounts?.contains("\"currentProfile\":true") == true })
        first.pause().stop().destroy()
        server.store().markAchievementNew(server.store().user("pupil").id, "a1")

        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementNotificationFragment })
        assertTrue(server.store().user("pupil").newAchievements.isEmpty())
    }

    @Test
    fun wrongPasswordAtTheSignInPageIsReported() {
        AppRun.localStorage().isOnboardingFinished = true
        val controller = AppRun.launch()
        val activity = controller.get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment && view<View>(activity, R.id.loginButton)?.isShown == true })
        view<View>(activity, R.id.loginButton)!!.performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val redirect = signIn(browser.data.toString(), "pupil", "not-the-password")
        assertEquals("access_denied", redirect.getQueryParameter("error"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.errorPlaceholderFragment })
        assertNull(AppRun.localStorage().accessToken)
    }

    /** Types the pair on the login-and-password screen; the screen hands it to AppActivity. */
    private fun signInWithPair(login: String, password: String): Pair<ActivityController<AppActivity>, AppActivity> {
        altAuth(enabled = true)
        AppRun.localStorage().isOnboardingFinished = true
        val controller = AppRun.launch()
        val activity = controller.get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.alternativeLoginFragment && view<View>(activity, R.id.loginButton)?.isShown == true })
        view<EditText>(activity, R.id.editLoginTextInputEditText)!!.setText(login)
        view<EditText>(activity, R.id.editPasswordTextInputEditText)!!.setText(password)
        view<View>(activity, R.id.loginButton)!!.performClick()
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        return controller to activity
    }

    @Test
    fun loginAndPasswordFromRemoteConfigSignIn() {
        val (_, activity) = signInWithPair("tester", "alt-pass")
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        val token = server.store().tokens[AppRun.localStorage().accessToken]!!
        assertEquals(server.store().user("pupil").id, token.userId)
    }

    @Test
    fun wrongLoginAndPasswordPairIsRefused() {
        val (_, activity) = signInWithPair("tester", "wrong")
        AppRun.waitUntil(3_000) { false }
        assertEquals(R.id.alternativeLoginFragment, AppRun.destination(activity))
        assertNull(AppRun.localStorage().accessToken)
        assertTrue(server.store().tokens.isEmpty())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() {
        altAuth(enabled = false)
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule && view<View>(activity, R.id.tabHomework)?.isShown == true })
        val old = AppRun.localStorage().accessToken
        server.store().expireAccessTokens()

        view<View>(activity, R.id.tabHomework)!!.performClick()
        assertTrue(AppRun.waitUntil { (view<RecyclerView>(activity, R.id.homeworkRecyclerView)?.childCount ?: 0) > 0 })
        val fresh = AppRun.localStorage().accessToken
        assertNotEquals(old, fresh)
        assertTrue(server.store().tokens[old]!!.revoked)
        assertFalse(server.store().tokens[fresh]!!.revoked)
    }

    @Test
    fun unknownTokenEndsTheSessionOnTheLoginScreen() {
        AppRun.localStorage().apply {
            accessToken = "at-unknown"
            refreshToken = "rt-unknown"
            isOnboardingFinished = true
        }
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment })
        assertNull(AppRun.localStorage().accessToken)
        val failed = RuntimeEnvironment.getApplication().getString(R.string.failed_sign_in)
        assertTrue(AppRun.waitUntil { failed in AppRun.texts(activity.window.decorView) })
    }

    /** The browser's part: the server's sign-in page answers the login with the app's redirect. */
    private fun signIn(authUrl: String, login: String, password: String): Uri {
        val connection = URL("$authUrl&login=$login&password=$password").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return Uri.parse(connection.getHeaderField("Location"))
    }
}
