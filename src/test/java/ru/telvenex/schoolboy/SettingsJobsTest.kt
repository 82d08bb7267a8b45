/*
 * Drives the app under Robolectric through the pupil's profile tab. It covers the achievement list
 * and its sync through the sign-in host, linking a VK account, the services list and its promo,
 * and the app settings. Every test stores the pupil's session on the test server, launches
 * AppActivity through AppRun, and waits with AppRun.waitUntil for a destination or view before
 * acting on it. Assertions read both the UI and the server's store (server.store().user), so a
 * change made on a screen is checked where it lands. Every launched controller is recorded so the
 * @After hook can tear it down and reset the static remote-config values and night mode that the
 * tests change.
 */
package ru.telvenex.schoolboy

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yariksoffice.lingver.Lingver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.telvenex.schoolboy.data.repository.ProfileRoomRepository
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.ui.app.AppActivity
import toothpick.Toothpick

/** Achievement sync, VK link and points, services and the operator promo, settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTest() {

    /**
     * Every controller the tests launch goes here, so endActivities can destroy it even when a
     * test fails midway. The relaunch in settingsAreKeptAndTakeEffect is added here too.
     */
    private val controllers = mutableListOf<ActivityController<AppActivity>>()

    /**
     * The bottom-navigation destinations. openTab accepts landing on any of them, because the
     * start tab is a stored setting and not always the same one; settingsAreKeptAndTakeEffect sets
     * it to homework.
     */
    private val tabs = setOf(R.id.tabSchedule, R.id.tabHomework, R.id.tabPerformance, R.id.tabJournal, R.id.tabProfile)

    /**
     * Ends the activities, so their fragments drop the VK callbacks (a static registry), and resets
     * AppCompat's night mode (a static too).
     */
    @After
    fun endActivities() {
        // runCatching keeps a controller that throws from stopping the loop and the resets below.
        // This includes the first controller of settingsAreKeptAndTakeEffect, which that test
        // already destroyed.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        // Drops the remote values the promo tests set, so they do not carry into later tests in
        // the same run.
        FirebaseRemoteConfig.setRemoteValuesForRun(null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** Starts with the pupil's session and clicks the bottom navigation item [tab]. */
    private fun openTab(tab: Int): ActivityController<AppActivity> {
        // The session is stored before launch, so the launched app opens as the pupil.
        AppRun.storeSession(server, "pupil")
        val controller = AppRun.launch().also(controllers::add)
        val activity = controller.get()
        // Waits for a tab destination and the item's view together, because clicking earlier would
        // dereference a null view.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) in tabs && activity.findViewById<View>(tab) != null })
        activity.findViewById<View>(tab).performClick()
        // If tab is the start tab, the click changes nothing and this wait passes at once.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == tab })
        return controller
    }

    /** Profile tab, the settings-more button, then [button] there. */
    private fun openFromSettingsMore(button: Int? = null, destination: Int? = null): ActivityController<AppActivity> {
        val controller = openTab(R.id.tabProfile)
        val activity = controller.get()
        activity.findViewById<View>(R.id.btnSettingsMore).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsMoreFragment })
        // button is the id of a row on the settings-more screen. The click goes to the
        // settingsMoreItem view nested inside that row, not to the row itself.
        if (button != null) top(activity).requireView().findViewById<View>(button).findViewById<View>(R.id.settingsMoreItem).performClick()
        // With no destination, the caller does its own waiting. The VK test passes neither
        // argument and stays on the settings-more screen.
        if (destination != null) assertTrue(AppRun.waitUntil { AppRun.destination(activity) == destination })
        return controller
    }

    /** The fragment (or dialog) of the current destination. */
    private fun top(activity: AppActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Returns null while the top fragment has no view yet. Callers either wrap it in waitUntil or
     * use !! only after such a wait.
     */
    private fun <T : View> topView(activity: AppActivity, id: Int): T? = top(activity).view?.findViewById(id)

    /** The "all" link of a titled block of the profile tab. */
    private fun profileBlockLink(activity: AppActivity, block: Int): View? =
        activity.findViewById<View>(block)?.findViewById<View>(R.id.textSecondary)?.takeIf { it.isShown && it.hasOnClickListeners() }

    /** The achievements screen lists all of them, and a category tab narrows the list to it. */
    @Test
    fun achievementsAreListedByCategory() {
        val activity = openTab(R.id.tabProfile).get()
        // The link counts only once it is shown and clickable, so this wait passes only after the
        // achievements block has loaded.
        assertTrue(AppRun.waitUntil { profileBlockLink(activity, R.id.skeletonProfileTitleAchievementsBlock) != null })
        profileBlockLink(activity, R.id.skeletonProfileTitleAchievementsBlock)!!.performClick()
        // Waiting for a known achievement title confirms that the full list arrived, not just the
        // destination.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementFragment && "Первая пятёрка" in AppRun.texts(activity.window.decorView) })
        val categories = activity.findViewById<RecyclerView>(R.id.achievementCategory)
        // The cast is unchecked because of type erasure. The adapter's items are read only to find
        // the position of the SPECIAL category.
        @Suppress("UNCHECKED_CAST")
        val items = (categories.adapter as ListDelegationAdapter<List<AchievementCategoryType>>)
        // items is null, or lacks SPECIAL, until the categories load.
        assertTrue(AppRun.waitUntil { items.items?.contains(AchievementCategoryType.SPECIAL) == true })
        val position = items.items!!.indexOf(AchievementCategoryType.SPECIAL)
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled first and then waited on.
        categories.scrollToPosition(position)
        assertTrue(AppRun.waitUntil { categories.findViewHolderForAdapterPosition(position) != null })
        categories.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tabButton).performClick()
        // The special title appearing while the first title disappears shows that the list was
        // narrowed, not appended to.
        assertTrue(AppRun.waitUntil { AppRun.texts(activity.window.decorView).let { "Зимний марафон" in it && "Первая пятёрка" !in it } })
    }

    /**
     * The sync button on the achievements info sheet sends the pupil through the sign-in host. The
     * run must end with eduSynced set on the server and the success dialog shown.
     */
    @Test
    fun achievementSyncSignsInOnTheAuthHostAndSyncs() {
        val pupil = server.store().user("pupil")
        // The pupil starts unsynced, so the later wait proves the sync happened in this test.
        assertFalse(pupil.eduSynced)
        val controller = openTab(R.id.tabProfile)
        val activity = controller.get()
        assertTrue(AppRun.waitUntil { profileBlockLink(activity, R.id.skeletonProfileTitleAchievementsBlock) != null })
        profileBlockLink(activity, R.id.skeletonProfileTitleAchievementsBlock)!!.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementFragment })
        activity.findViewById<View>(R.id.buttonInfoAboutAchievement).performClick()
        assertTrue(AppRun.waitUntil { topView<View>(activity, R.id.buttonSyncAchievements)?.isShown == true })
        assertEquals(activity.getString(R.string.information_about_achievements__sync_description), topView<TextView>(activity, R.id.textSyncAchievements)!!.text.toString())
        topView<View>(activity, R.id.buttonSyncAchievements)!!.performClick()

        // The started activity is a chooser. The intent it wraps in EXTRA_INTENT carries the
        // sign-in URL in its data. nextStartedActivity also consumes the intent.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // AppRun.signIn is given that URL and the pupil's credentials. Its result is delivered to
        // the running activity as a VIEW intent through newIntent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, AppRun.signIn(browser.data.toString(), "pupil", "pupil123")))

        // The server flag is checked first, then the dialog. getLatestDialog may be null or an
        // older dialog, so the check needs it to be showing and to contain the success text.
        assertTrue(AppRun.waitUntil { pupil.eduSynced })
        val message = activity.getString(R.string.information_about_achievements__sync_success)
        assertTrue(AppRun.waitUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && AppRun.texts(it.window!!.decorView).contains(message) } == true
        })
    }

    /**
     * The VK button on the settings-more screen links an account, filling the pupil's vkId and
     * showing the name, phone and points. Unlinking from the account sheet clears vkId again.
     */
    @Test
    fun vkButtonLinksTheAccountShowsItsPointsAndUnlinks() {
        val pupil = server.store().user("pupil")
        // No VK id at the start, so the wait after the click proves the link.
        assertNull(pupil.vkId)
        val activity = openFromSettingsMore().get()
        val more = top(activity).requireView()
        // The cross's content description must be the close string, so it is announced as closing.
        assertEquals(activity.getString(R.string.close), more.findViewById<View>(R.id.btnExit).contentDescription)
        // The fast-login button is clicked only after it becomes enabled, so the wait covers both
        // the block and the button state.
        assertTrue(AppRun.waitUntil {
            more.findViewById<View>(R.id.contentUserUnauthorizedVkId).isShown && more.findViewById<View>(R.id.buttonVkFastLogin).isEnabled
        })
        // The test handles no intent after this click; it only waits for the server's vkId.
        more.findViewById<View>(R.id.buttonVkFastLogin).performClick()
        assertTrue(AppRun.waitUntil { pupil.vkId != null })
        assertTrue(AppRun.waitUntil { more.findViewById<View>(R.id.contentUserActiveVkId).isShown })
        // The stand-in VK account's name and phone; the balance is the seed's unlocked rewards (50 + 200 + 3 * 30 + 150).
        assertEquals("VK User", more.findViewById<TextView>(R.id.textProfileFIO).text.toString())
        assertEquals("+7 900 000-00-00", more.findViewById<TextView>(R.id.textProfilePhoneNumber).text.toString())
        // The balance fills in after the link, hence the wait.
        assertTrue(AppRun.waitUntil { "490" in AppRun.texts(more.findViewById(R.id.buttonMyBalls)) })

        more.findViewById<View>(R.id.contentUserVkId).performClick()
        // The account sheet is found by tag in the same fragment manager as the settings-more
        // screen, and its view is null until shown. It is a local function so that each call looks
        // it up again.
        fun sheet() = top(activity).parentFragmentManager.findFragmentByTag("EXTERNAL_ACCOUNT_FRAGMENT_TAG")?.view
        assertTrue(AppRun.waitUntil { sheet()?.findViewById<TextView>(R.id.textProfileFIO)?.text == "VK User" })
        // Unlinking must clear vkId on the server and bring back the unauthorized block.
        sheet()!!.findViewById<View>(R.id.buttonUnlinkAccount).performClick()
        assertTrue(AppRun.waitUntil { pupil.vkId == null })
        assertTrue(AppRun.waitUntil { more.findViewById<View>(R.id.contentUserUnauthorizedVkId).isShown })
    }

    /**
     * A tall screen lets more rows be laid out at once. This matters because the list checks here
     * count only laid-out children (childCount, getChildAt).
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun promoIsJoinedFromTheServicesListShowsEstimatesAndIsLeft() {
        val pupil = server.store().user("pupil")
        // The remote config's answer: no service excluded (the profile tab lists services once it has one).
        FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to """{"alternativeAuth":{"enabled":false},"excludedServices":[]}"""))
        val controller = openTab(R.id.tabProfile)
        val activity = controller.get()
        // The services block's link appears only when the profile tab lists services, which
        // depends on the remote answer set above.
        assertTrue(AppRun.waitUntil { profileBlockLink(activity, R.id.skeletonProfileTitleServicesBlock) != null })
        profileBlockLink(activity, R.id.skeletonProfileTitleServicesBlock)!!.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.serviceFragment })
        val services = top(activity).requireView()
        assertEquals(activity.getString(R.string.close), services.findViewById<View>(R.id.btnExit).contentDescription)
        fun serviceTitles() = AppRun.texts(services)
        // Three known services must be listed before the click. The first laid-out row is then
        // expected to be the promo, which the next wait confirms.
        assertTrue(AppRun.waitUntil { serviceTitles().containsAll(listOf("Мегабайты за оценки", "Помощь психолога", "Библиотека")) })
        services.findViewById<RecyclerView>(R.id.servicesRecyclerView).getChildAt(0).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.promoFragment })

        val promo = top(activity).requireView()
        // Before joining, the registration block is shown and the participant block is hidden.
        assertTrue(AppRun.waitUntil { promo.findViewById<View>(R.id.registrationContainer).isShown })
        // Joining says what it is about; what the participant sees stays hidden until then.
        assertTrue(activity.getString(R.string.promo_first_let_see) in AppRun.texts(promo) && !promo.findViewById<View>(R.id.participateContainer).isShown)
        // Entering a number must enable the participate button, and this is checked before the
        // click.
        promo.findViewById<EditText>(R.id.phoneTextInputEditText).setText("+79001112233")
        assertTrue(promo.findViewById<View>(R.id.participateButton).isEnabled)
        promo.findViewById<View>(R.id.participateButton).performClick()
        // The server keeps the number exactly as typed, in the +7 form.
        assertTrue(AppRun.waitUntil { pupil.promo?.mobile == "+79001112233" })
        assertTrue(AppRun.waitUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && "Вы участвуете!" in AppRun.texts(it.window!!.decorView) } == true
        })
        // The dialog's button returns to the promo screen's participant view. There the digits of
        // +79001112233 are shown regrouped as +7 (900) 111-22-33.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.promoDialogButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.promoFragment && promo.findViewById<View>(R.id.participateContainer).isShown })
        assertEquals("+7 (900) 111-22-33", promo.findViewById<TextView>(R.id.phoneNumberValueTextView).text.toString())
        assertTrue(AppRun.texts(promo).containsAll(listOf(activity.getString(R.string.my_number_phone), "+7 (900) 111-22-33")) && !promo.findViewById<View>(R.id.registrationContainer).isShown)
        // Keeps only the digits of the label, so a label of 1 200 MB gives 1200.
        val megabytes = promo.findViewById<TextView>(R.id.gigabytesTextView).text.toString().filter(Char::isDigit).toInt()

        promo.findViewById<View>(R.id.openRatingsButton).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.estimateFragment })
        val estimates = top(activity).requireView()
        // Counts the laid-out rows that contain a subject name; rows without one are not counted.
        fun credited() = estimates.findViewById<RecyclerView>(R.id.estimateRecyclerView).let { list ->
            (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.subjectNameTextView) != null }
        }
        // Each five of the term is one credited estimate of 100 MB, as the promo screen's sum says.
        assertTrue(megabytes > 0)
        // For example, three credited rows match a promo sum of 300.
        assertTrue(AppRun.waitUntil { credited() * 100 == megabytes })

        // Back from the estimates lands on the promo screen, which holds the app in night mode.
        // Leaving it for the services list restores follow-system, as the next asserts check.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.promoFragment })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.serviceFragment })
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    /** Opening the number change and going back shows the participant's view again, not a spinner. */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun promoNumberChangeLeftByBackShowsTheParticipantAgain() {
        // Same remote answer as in the previous test, so the profile tab lists the services block.
        FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("alternativeAuth" to """{"alternativeAuth":{"enabled":false},"excludedServices":[]}"""))
        val activity = openTab(R.id.tabProfile).get()
        assertTrue(AppRun.waitUntil { profileBlockLink(activity, R.id.skeletonProfileTitleServicesBlock) != null })
        profileBlockLink(activity, R.id.skeletonProfileTitleServicesBlock)!!.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.serviceFragment && AppRun.texts(top(activity).requireView()).contains("Мегабайты за оценки") })
        top(activity).requireView().findViewById<RecyclerView>(R.id.servicesRecyclerView).getChildAt(0).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.promoFragment })
        val promo = top(activity).requireView()
        assertTrue(AppRun.waitUntil { promo.findViewById<View>(R.id.registrationContainer).isShown })
        promo.findViewById<EditText>(R.id.phoneTextInputEditText).setText("+79001112233")
        promo.findViewById<View>(R.id.participateButton).performClick()
        // Only the showing state is awaited here; the dialog's text is checked in the previous
        // test.
        assertTrue(AppRun.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.promoDialogButton).performClick()
        // The participant view means still being on the promo destination with its participant
        // block shown.
        fun participant() = AppRun.destination(activity) == R.id.promoFragment && promo.findViewById<View>(R.id.participateContainer).isShown
        // Finds a menu row by its text among the laid-out children. It returns null until the menu
        // has loaded.
        fun menuRow(text: Int) = promo.findViewById<RecyclerView>(R.id.promoMenuRecyclerView).let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { activity.getString(text) in AppRun.texts(it) }
        }
        assertTrue(AppRun.waitUntil { participant() && menuRow(R.string.to_change_number) != null })

        menuRow(R.string.to_change_number)!!.performClick()
        assertTrue(AppRun.waitUntil { promo.findViewById<View>(R.id.editNumberPhoneContainer).isShown })
        // Back is pressed while the number editor is open. It must close the editor, keep the
        // promo destination and show the participant block.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { participant() && !promo.findViewById<View>(R.id.editNumberPhoneContainer).isShown })
        // Checked once the participant view is back: the progress bar must not be showing.
        assertFalse(promo.findViewById<View>(R.id.progressBar).isShown)
    }

    /**
     * Each setting is changed on the settings screen and then checked where it takes effect. The
     * hide-rating switch and the cleared cache are checked in local storage, the theme and
     * language on the recreated activity, the start tab and theme on a fresh launch, and the mark
     * thresholds on the server.
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun settingsAreKeptAndTakeEffect() {
        val pupil = server.store().user("pupil")
        // Opens the settings screen through the settings-more row and waits for its destination.
        val controller = openFromSettingsMore(R.id.buttonSettingsApp, R.id.settingsFragment)
        var activity = controller.get()
        // The app's local storage is read directly to check that the hide-rating switch was
        // persisted.
        val storage = AppRun.localStorage()
        // These helpers read activity, which is reassigned after the theme and locale changes, so
        // every call sees the current instance.
        fun list() = topView<RecyclerView>(activity, R.id.settingsRecyclerView)!!
        fun rows() = list().let { l -> (0 until l.childCount).map(l::getChildAt) }
        fun option(text: Int) = rows().first { it.findViewById<TextView>(R.id.textOptionTextView)?.text == activity.getString(text) }
        fun backOnSettings() = AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsFragment }
        // Waits until all 11 rows are laid out, because option() and rows().last() rely on the
        // full list.
        assertTrue(AppRun.waitUntil { list().childCount == 11 })
        // The screen's title is in its toolbar, at the top.
        assertEquals(activity.getString(R.string.settings_app), AppRun.texts(topView<View>(activity, R.id.appBar)!!).first())
        // Its cross closes the screen, and says so.
        assertEquals(activity.getString(R.string.close), topView<View>(activity, R.id.btnExit)!!.contentDescription)

        // Hiding the class rating is kept for the marks' refreshes.
        option(R.string.hide_rating).findViewById<View>(R.id.enabledOptionSwitch).performClick()
        // Read right after the click, with no wait.
        assertTrue(storage.isHideRating())

        // Start tab: homework.
        option(R.string.timetable).performClick()
        // The start-page choice opens as a dialog destination; picking homework returns to the
        // settings.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.startPageOpeningDialogFragment })
        topView<View>(activity, R.id.homework)!!.performClick()
        assertTrue(backOnSettings())

        // Clearing the cache drops the stored profile.
        val profiles = Toothpick.openScope("APP_SCOPE").getInstance(ProfileRoomRepository::class.java)
        // The stored profile must be non-empty before the click, so the empty result afterwards
        // proves the clear.
        assertTrue(profiles.retrieveEncryptedUserProfileAndUpdateTime().second.isNotEmpty())
        // The clear-cache entry is the last row and is itself a TextView, unlike the option rows.
        assertEquals(activity.getString(R.string.clear_cache), (rows().last() as TextView).text.toString())
        rows().last().performClick()
        assertTrue(profiles.retrieveEncryptedUserProfileAndUpdateTime().second.isEmpty())

        // Dark theme: applied to the app at once.
        option(R.string.autoText).performClick()
        // The theme choice opens a picker with a dark option.
        assertTrue(AppRun.waitUntil { topView<View>(activity, R.id.darkTheme)?.isShown == true })
        topView<View>(activity, R.id.darkTheme)!!.performClick()
        // Read through controller.get() because the activity is recreated; the night bits of its
        // uiMode must be YES.
        assertTrue(AppRun.waitUntil { controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Takes the recreated activity so the helpers above use it.
        activity = controller.get()
        assertTrue(backOnSettings())

        // Tatar: the app's locale changes and the activity starts again in it.
        val tatar = activity.getString(R.string.settings_language_tatar)
        // Exactly one row holds a nested options list; single() fails if there is none or more
        // than one.
        rows().mapNotNull { it.findViewById<RecyclerView>(R.id.optionsRecyclerView) }.single().let { langs ->
            (0 until langs.childCount).map(langs::getChildAt)
                .first { it.findViewById<TextView>(R.id.optionTopTextView).text == tatar }
                .findViewById<View>(R.id.optionTopRadioButton).performClick()
        }
        // Identity check: after the language change, the controller must hold a new activity
        // instance.
        assertTrue(AppRun.waitUntil { controller.get() !== activity })
        assertEquals("tt", Lingver.getInstance().getLocale().language)
        assertEquals("tt", controller.get().resources.configuration.locales[0].language)

        // The next start opens on the chosen tab, dark; from there back to the settings.
        controller.pause().stop().destroy()
        // The fresh launch reads the stored settings, so it must open on homework in night mode
        // rather than on the profile.
        activity = AppRun.launch().also(controllers::add).get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabHomework })
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        activity.findViewById<View>(R.id.tabProfile).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabProfile })
        activity.findViewById<View>(R.id.btnSettingsMore).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsMoreFragment })
        // The same path as openFromSettingsMore, done by hand because this activity was launched
        // without openTab.
        top(activity).requireView().findViewById<View>(R.id.buttonSettingsApp).findViewById<View>(R.id.settingsMoreItem).performClick()
        assertTrue(backOnSettings())
        // The full list is waited for again on the fresh activity before option() is used.
        assertTrue(AppRun.waitUntil { list().childCount == 11 })

        // Mark thresholds: the sheet shows the server's, the sliders set new ones, the server keeps them.
        option(R.string.ruleMark).performClick()
        // The five threshold's text matching the server's value shows that the sheet has loaded
        // it.
        assertTrue(AppRun.waitUntil { topView<TextView>(activity, R.id.fiveSet)?.text?.toString() == "4,50" })
        // The header and the three labels must match their string resources in this order.
        assertEquals(listOf(R.string.ruleMark, R.string.rule_mark_three_from, R.string.rule_mark_four_from, R.string.rule_mark_five_from).map(activity::getString),
            listOf(R.id.average_top, R.id.threeActual, R.id.fourActual, R.id.fiveActual).map { topView<TextView>(activity, it)!!.text.toString() })
        // Progress is set directly on the SeekBars and then saved. The server must end with
        // exactly 3.0, 4.0 and 4.8 as the three, four and five thresholds.
        topView<SeekBar>(activity, R.id.progressThree)!!.progress = 125
        topView<SeekBar>(activity, R.id.progressFour)!!.progress = 125
        topView<SeekBar>(activity, R.id.progressFive)!!.progress = 75
        topView<View>(activity, R.id.saveButton)!!.performClick()
        assertTrue(AppRun.waitUntil { pupil.markThreeFrom == 3.0 && pupil.markFourFrom == 4.0 && pupil.markFiveFrom == 4.8 })
    }
}
