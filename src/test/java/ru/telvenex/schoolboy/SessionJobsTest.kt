/*
 * Robolectric tests of the app's start and session flows: the update gate, the achievement notice,
 * browser sign-in, the login-and-password pair from remote config, token refresh and stored
 * accounts. Browser sign-in is played by the test: it takes the browser intent the app started,
 * has AppRun.signIn answer it with a redirect URI, and hands that back to the activity through
 * controller.newIntent. Each test first sets up FirebaseInitProvider, and afterwards clears the
 * remote values and Firebase instances, so no test sees the last one's state. The account helpers
 * read the stored accounts' JSON from local storage and the server's token table to tell who owns
 * the session.
 */
package ru.telvenex.schoolboy

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowAlertDialog
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.ui.profile.AccountChangeDialogFragment
import ru.telvenex.schoolboy.ui.profile.account.AccountActionDialogFragment
import ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod.AccountLoginMethodDialogFragment
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.ui.app.AppActivity

/** Update screen, new achievements, wrong sign-in, login and password, accounts, token refresh. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest : AppTest() {

    /** What Android does before the app starts (Robolectric leaves it out): the manifest's FirebaseInitProvider runs. */
    @Before
    fun startFirebase() {
        // The authority string is what the provider is registered under for this run.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ru.telvenex.schoolboy.firebaseinitprovider")
    }

    @After
    fun clearRemoteValues() {
        // Clears the remote values set by altAuth, so the next test starts without them.
        FirebaseRemoteConfig.setRemoteValuesForRun(null)
        // Drops the FirebaseApp instances, so the next test's provider setup starts anew.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Only the enabled flag varies; the login, password and token in the JSON are what the
     * alternative sign-in accepts.
     */
    private fun altAuth(enabled: Boolean) = FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to
        """{"alternativeAuth":{"enabled":$enabled,"login":"tester","password":"alt-pass","token":"afm-pupil-code"},"excludedServices":[],"hideLessonMaterials":false,"hideHomeworkMaterials":false,"hideTeacherFiles":false,"hideStudentFiles":false}"""))

    private fun <T : View> view(activity: AppActivity, id: Int): T? = activity.findViewById(id)

    @Test
    fun minimumVersionAboveTheAppsShowsTheUpdateScreen() {
        // A minimum code of 999 999 999, far above the app's own version code, so the app must
        // stop at the update screen.
        server.store().setMinApplicationCode(999_999_999)
        AppRun.localStorage().isOnboardingFinished = true
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.updateFragment })
        // The login state that the remote config leads to afterwards does not replace it.
        AppRun.waitUntil(3_000) { false }
        assertEquals(R.id.updateFragment, AppRun.destination(activity))
        // It says why the app stopped, above its button.
        assertEquals(listOf(R.string.update_app_title, R.string.update_app_version_outdated, R.string.common_refresh).map(activity::getString), AppRun.texts(activity.window.decorView))
        // The app's icon stands above them.
        assertNotNull(view<ImageView>(activity, R.id.iconImageView)!!.drawable)
    }

    @Test
    fun newAchievementIsAnnouncedAtTheNextStart() {
        AppRun.storeSession(server, "pupil")
        // The controller is kept so that the first activity can be torn down.
        val first = AppRun.launch()
        // The start keeps the signed-in account (user id, profile, tokens) among the stored accounts.
        assertTrue(AppRun.waitUntil { AppRun.localStorage().dataAccounts?.contains("\"currentProfile\":true") == true })
        // The first activity is ended before the achievement is marked new, so only the second
        // start can see it.
        first.pause().stop().destroy()
        server.store().markAchievementNew(server.store().user("pupil").id, "a1")

        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementNotificationFragment })
        // The server's list of new achievements must be empty once the notice has been shown.
        assertTrue(server.store().user("pupil").newAchievements.isEmpty())
    }

    @Test
    fun wrongPasswordAtTheSignInPageIsReported() {
        AppRun.localStorage().isOnboardingFinished = true
        val controller = AppRun.launch()
        val activity = controller.get()
        // The button is clicked only once it is shown.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment && view<View>(activity, R.id.loginButton)?.isShown == true })
        view<View>(activity, R.id.loginButton)!!.performClick()
        // The app starts a chooser; the browser intent is inside it as EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A wrong password gives a redirect whose error parameter is access_denied.
        val redirect = AppRun.signIn(browser.data.toString(), "pupil", "not-the-password")
        assertEquals("access_denied", redirect.getQueryParameter("error"))

        // The redirect reaches the activity as a VIEW intent, as it would from the browser.
        controller.newIntent(Intent(Intent.ACTION_VIEW, redirect))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.errorPlaceholderFragment })
        assertTrue(AppRun.waitUntil { activity.getString(R.string.auth_enter_error) in AppRun.texts(activity.window.decorView) })
        // Below the bar's title, the page says what happened.
        assertTrue(activity.getString(R.string.common_something_went_wrong) in AppRun.texts(view(activity, R.id.contentLoadingErrorViewPlaceholder)!!))
        // A refused sign-in stores no access token.
        assertNull(AppRun.localStorage().accessToken)
    }

    /** Types the pair on the login-and-password screen (or the onboarding's last page); the screen hands it to AppActivity. */
    private fun signInWithPair(login: String, password: String, onboarded: Boolean = true): Pair<ActivityController<AppActivity>, AppActivity> {
        // Set before launch, so the app reads an enabled alternative sign-in at start.
        altAuth(enabled = true)
        AppRun.localStorage().isOnboardingFinished = onboarded
        val controller = AppRun.launch()
        val activity = controller.get()
        if (!onboarded) {
            assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.alternativeOnboardingFragment && view<ViewPager2>(activity, R.id.viewPager)?.adapter != null })
            val pager = view<ViewPager2>(activity, R.id.viewPager)!!
            // The last page holds the login form.
            pager.currentItem = pager.adapter!!.itemCount - 1
        }
        // The form is on the login page when onboarded, otherwise on the onboarding's last page.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == (if (onboarded) R.id.alternativeLoginFragment else R.id.alternativeOnboardingFragment) && view<View>(activity, R.id.loginButton)?.isShown == true })
        view<EditText>(activity, R.id.editLoginTextInputEditText)!!.setText(login)
        view<EditText>(activity, R.id.editPasswordTextInputEditText)!!.setText(password)
        view<View>(activity, R.id.loginButton)!!.performClick()
        // The login button starts an activity; its intent is handed back to the activity.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        return controller to activity
    }

    @Test
    fun loginAndPasswordFromRemoteConfigSignIn() {
        val (_, activity) = signInWithPair("tester", "alt-pass")
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
        // !! makes the test fail if the stored token is unknown to the server.
        val token = server.store().tokens[AppRun.localStorage().accessToken]!!
        assertEquals(server.store().user("pupil").id, token.userId)
    }

    @Test
    fun alternativeOnboardingEndsOnItsLoginPage() {
        val (_, activity) = signInWithPair("tester", "alt-pass", onboarded = false)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule })
    }

    @Test
    fun wrongLoginAndPasswordPairIsRefused() {
        val (_, activity) = signInWithPair("tester", "wrong")
        // Gives the refused sign-in 3 s, in which the app must not leave the login page.
        AppRun.waitUntil(3_000) { false }
        assertEquals(R.id.alternativeLoginFragment, AppRun.destination(activity))
        assertNull(AppRun.localStorage().accessToken)
        // The server must have issued no token at all.
        assertTrue(server.store().tokens.isEmpty())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() {
        // Alternative sign-in is off, so the stored session is used as is.
        altAuth(enabled = false)
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabSchedule && view<View>(activity, R.id.tabHomework)?.isShown == true })
        val old = AppRun.localStorage().accessToken
        // Expires every token after the first screen has loaded.
        server.store().expireAccessTokens()

        view<View>(activity, R.id.tabHomework)!!.performClick()
        // Rows mean the homework call succeeded after the refresh.
        assertTrue(AppRun.waitUntil { (view<RecyclerView>(activity, R.id.homeworkRecyclerView)?.childCount ?: 0) > 0 })
        val fresh = AppRun.localStorage().accessToken
        assertNotEquals(old, fresh)
        // The refresh revokes the old token and leaves the new one valid.
        assertTrue(server.store().tokens[old]!!.revoked)
        assertFalse(server.store().tokens[fresh]!!.revoked)
    }

    @Test
    fun unknownTokenEndsTheSessionOnTheLoginScreen() {
        // Tokens the server never issued.
        AppRun.localStorage().apply {
            accessToken = "at-unknown"
            refreshToken = "rt-unknown"
            isOnboardingFinished = true
        }
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment })
        // The app clears the stored token when it ends the session.
        assertNull(AppRun.localStorage().accessToken)
        val failed = RuntimeEnvironment.getApplication().getString(R.string.failed_sign_in)
        assertTrue(AppRun.waitUntil { failed in AppRun.texts(activity.window.decorView) })
        // The message carries the error icon.
        assertNotNull(view<ImageView>(activity, R.id.snackbarCompleteImageView)!!.drawable)
    }

    // ---------------------------------------------------------------- accounts

    private fun accounts(): List<AccountInfo> =
        AppRun.localStorage().dataAccounts?.let { defaultGson.fromJson<List<AccountInfo>>(it) }.orEmpty()

    /** The user whose token the session holds now. */
    private fun sessionOwner(): String? = server.store().tokens[AppRun.localStorage().accessToken]?.userId

    /**
     * Sheets are child fragments of the navigation host, so they are searched there.
     */
    private fun navFragments(activity: AppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager

    /**
     * The first fragment of type T whose view is shown, or null.
     */
    private inline fun <reified T : Fragment> sheet(activity: AppActivity): T? =
        navFragments(activity).fragments.filterIsInstance<T>().firstOrNull { it.view?.isShown == true }

    /** A list in the sheet [T] once it has [count] rows. */
    private inline fun <reified T : Fragment> rowsOf(activity: AppActivity, list: Int, count: Int): RecyclerView {
        // Waits until the list has at least [count] laid-out children.
        assertTrue(AppRun.waitUntil { (sheet<T>(activity)?.view?.findViewById<RecyclerView>(list)?.childCount ?: 0) >= count })
        return sheet<T>(activity)!!.requireView().findViewById(list)
    }

    /** The pupil's stored session; the start keeps it as the one stored account. */
    private fun startWithStoredAccount(): Pair<ActivityController<AppActivity>, AppActivity> {
        AppRun.storeSession(server, "pupil")
        val controller = AppRun.launch()
        // Holds once the start has stored exactly one account and reached the schedule tab.
        assertTrue(AppRun.waitUntil { accounts().size == 1 && AppRun.destination(controller.get()) == R.id.tabSchedule })
        return controller to controller.get()
    }

    /** Profile tab, the name block of the profile card: the sheet of stored accounts. */
    private fun openAccounts(activity: AppActivity): RecyclerView {
        view<View>(activity, R.id.tabProfile)!!.performClick()
        assertTrue(AppRun.waitUntil { view<View>(activity, R.id.blockProfileFio)?.isShown == true })
        view<View>(activity, R.id.blockProfileFio)!!.performClick()
        // Waits for one row per stored account.
        return rowsOf<AccountChangeDialogFragment>(activity, R.id.accounts, accounts().size)
    }

    /** The accounts sheet's add button, the third sign-in method (KAUTH), the sign-in page, the redirect. */
    private fun addAccount(controller: ActivityController<AppActivity>, login: String, password: String) {
        val activity = controller.get()
        openAccounts(activity)
        // Each sheet's title stands first, above its list; the add button says what it does.
        val accountsSheet = sheet<AccountChangeDialogFragment>(activity)!!.requireView()
        // Compares only the first and last texts of the sheet.
        assertEquals(listOf(R.string.change_account_title, R.string.add_account).map(activity::getString), AppRun.texts(accountsSheet).let { listOf(it.first(), it.last()) })
        assertNotNull(accountsSheet.findViewById<ImageView>(R.id.icPlusImageView).drawable)
        accountsSheet.findViewById<View>(R.id.addAccountButton).performClick()
        // The sign-in method sheet lists three methods.
        val methods = rowsOf<AccountLoginMethodDialogFragment>(activity, R.id.accountMethodRecyclerView, 3)
        assertEquals(activity.getString(R.string.common_login_change_account), AppRun.texts(sheet<AccountLoginMethodDialogFragment>(activity)!!.requireView()).first())
        // Index 2 is the third method.
        methods.getChildAt(2).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The redirect for the given pair is handed to the activity as a VIEW intent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, AppRun.signIn(browser.data.toString(), login, password)))
        // The server's id for the added login, to check the session's owner below.
        val id = server.store().user(login).id
        // The new account's main page replaces the sheets.
        assertTrue(AppRun.waitUntil { accounts().size == 2 && sessionOwner() == id && accounts().first().currentProfile && AppRun.destination(activity) == R.id.tabSchedule })
    }

    /** In the accounts sheet, row [row], then action [action] of the [actions] it offers. */
    private fun actOnAccount(activity: AppActivity, row: Int, actions: Int, action: Int) {
        // Opens the accounts sheet, taps row [row] and waits for its [actions] actions.
        openAccounts(activity).getChildAt(row).performClick()
        rowsOf<AccountActionDialogFragment>(activity, R.id.actionsRecyclerView, actions).getChildAt(action).performClick()
    }

    @Test
    fun anotherStoredAccountIsEntered() {
        val (controller, activity) = startWithStoredAccount()
        // After adding, the new account is current and the pupil's account is row 1.
        addAccount(controller, "pupil2", "pupil234")
        val pupil = server.store().user("pupil")

        // The pupil's row (not in use) offers Enter and Delete; Enter takes the session back to the main page.
        actOnAccount(activity, row = 1, actions = 2, action = 0)
        // Entering an account starts an activity; its intent is handed back to the activity.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        assertTrue(AppRun.waitUntil { sessionOwner() == pupil.id && AppRun.destination(activity) == R.id.tabSchedule })
        // Only the pupil's account is marked current, and both accounts stay stored.
        assertEquals(listOf(pupil.id), accounts().filter { it.currentProfile }.map { it.id })
        assertEquals(2, accounts().size)
        // The profile tab shows the pupil's card.
        view<View>(activity, R.id.tabProfile)!!.performClick()
        // The card shows the pupil's seeded last name.
        assertTrue(AppRun.waitUntil { AppRun.texts(activity.window.decorView).any { pupil.seed["lastName"].asString in it } })
    }

    @Test
    fun anAccountIsDeletedAndTheLastOneLoggedOut() {
        val (controller, activity) = startWithStoredAccount()
        addAccount(controller, "pupil2", "pupil234")
        // The id the session must end with once the pupil's account has been deleted.
        val pupil2 = server.store().user("pupil2").id

        // Row 1 is the pupil's account; action 1 is Delete.
        actOnAccount(activity, row = 1, actions = 2, action = 1)
        // Only pupil2 is left, and the session stays with it.
        assertTrue(AppRun.waitUntil { accounts().map { it.id } == listOf(pupil2) && sessionOwner() == pupil2 })

        // The one account left offers only Delete, which asks to log out.
        val token = AppRun.localStorage().accessToken
        // With one account left, its only action, Delete, logs out.
        actOnAccount(activity, row = 0, actions = 1, action = 0)
        assertTrue(AppRun.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // Confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The activity the logout starts is handed back to the activity.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.loginFragment })
        assertTrue(server.store().tokens[token]!!.revoked)
        // Logout revokes the token and leaves no stored account.
        assertTrue(accounts().isEmpty())
    }
}
