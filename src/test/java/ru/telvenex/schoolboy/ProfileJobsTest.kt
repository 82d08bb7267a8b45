/*
 * Robolectric tests drive AppActivity against the stub server held by AppTest and cover the
 * profile side of the app: the journal digest, the phone number form, the about sheet,
 * achievements and sharing them, the support mail, the review sheet, the profile photo, stories
 * and the story archive. Each test stores the pupil's session before launching, so the app starts
 * signed in. Tests then move through the app by clicking views and poll with AppRun.waitUntil
 * until the navigation destination or the server's store shows the result. The story tests pause
 * the Choreographer and advance the main looper's clock by hand, and always unpause it in finally.
 * GalleryProvider lets the photo test hand the picker a picture that can only be read as a stream.
 */
package ru.telvenex.schoolboy

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.profile.profileTab.AchievementView
import ru.telvenex.schoolboy.ui.profile.profileTab.ServicesView
import ru.telvenex.schoolboy.ui.profile.profileTab.StoriesView
import ru.telvenex.schoolboy.ui.profile.story.main.StoryCardFragment

/** Journal digest, profile tab, photo, phone number, stories, story archive, achievement details and share, about, support mail, review. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppTest() {

    /**
     * Destinations that mean launch has reached the tabbed main screen. Tests wait for one of
     * these before clicking a tab, because the tab views do not exist before then.
     */
    private val tabs = setOf(R.id.tabSchedule, R.id.tabHomework, R.id.tabPerformance, R.id.tabJournal, R.id.tabProfile)

    /** Starts with the pupil's session and clicks the bottom navigation item [tab]. */
    private fun openTab(tab: Int): AppActivity {
        // The session has to be stored before launch so that the app comes up already signed in as
        // the pupil.
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        // Both conditions are needed: a tab destination can be current before the bottom
        // navigation item for [tab] is inflated, and clicking a missing view would throw.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) in tabs && activity.findViewById<View>(tab) != null })
        activity.findViewById<View>(tab).performClick()
        // A tab's view id is also its navigation destination id, so the clicked id is compared
        // directly with the destination.
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == tab })
        return activity
    }

    /** Profile tab, the settings-more button, then [button] there. */
    private fun openFromSettingsMore(button: Int, destination: Int? = null): AppActivity {
        val activity = openTab(R.id.tabProfile)
        activity.findViewById<View>(R.id.btnSettingsMore).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsMoreFragment })
        assertTitle(activity, R.string.settings_more)
        // Each settings row is an included layout; the click goes to its inner settingsMoreItem
        // view, which is found inside the row with the id [button].
        activity.findViewById<View>(button).findViewById<View>(R.id.settingsMoreItem).performClick()
        // Some entries open a dialog or start another activity instead of navigating. With a null
        // [destination], the caller does its own waiting.
        if (destination != null) assertTrue(AppRun.waitUntil { AppRun.destination(activity) == destination })
        return activity
    }

    /**
     * Returns the fragment of the current destination inside the nav host. Either !! fails the
     * test if the host or its primary fragment is missing.
     */
    private fun currentFragment(activity: AppActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** The shown screen's app bar comes to show [title] readably (see [AppRun.showsTitle]). */
    private fun assertTitle(activity: AppActivity, title: Int) =
        assertTrue(AppRun.waitUntil { AppRun.showsTitle(activity, activity.getString(title)) })

    @Test
    fun openingAnUnviewedDigestMarksItViewed() {
        // The same user object is read again later, so the final wait sees the server's update to
        // viewedDigests.
        val pupil = server.store().user("pupil")
        // Precondition on the seeded data: digest d-1 starts unviewed, so the last assertion can
        // only pass because of the click.
        assertFalse("d-1" in pupil.viewedDigests)
        val activity = openTab(R.id.tabJournal)
        assertTitle(activity, R.string.journal)
        // The block for a journal with no records says so (it is hidden while there are records).
        assertEquals(activity.getString(R.string.journal_empty), activity.findViewById<View>(R.id.emptyView).findViewById<TextView>(R.id.titleTextView).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.journalRecyclerView)
        // Only rows that are attached as children are searched, not every adapter item. The first
        // attached row whose unread indicator is shown is returned, or null if there is none.
        fun unviewed() = (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<View>(R.id.unreadIndicator)?.isShown == true }
        assertTrue(AppRun.waitUntil { unviewed() != null })
        unviewed()!!.performClick()
        val journal = currentFragment(activity)
        // The digest opens as a child fragment of the journal screen under the tag digest_tag, not
        // as a navigation destination.
        assertTrue(AppRun.waitUntil { journal.childFragmentManager.findFragmentByTag("digest_tag")?.isAdded == true })
        // The server marks the digest viewed asynchronously after the digest opens, so this is
        // polled rather than checked once.
        assertTrue(AppRun.waitUntil { "d-1" in pupil.viewedDigests })
    }

    @Test
    fun phoneMaskRefusesAShortNumberAndAGoodOneIsSaved() {
        val activity = openFromSettingsMore(R.id.buttonMyNumberPhone, R.id.phoneFragment)
        assertTitle(activity, R.string.my_number_phone)
        val field = activity.findViewById<EditText>(R.id.phoneTextInputEditText)
        val save = activity.findViewById<View>(R.id.saveButton)
        // Nothing is being saved yet: no progress; the field's title says what to type.
        assertFalse(activity.findViewById<View>(R.id.progressBar).isShown)
        assertEquals(activity.getString(R.string.phone_title), activity.findViewById<TextView>(R.id.languageTitle).text.toString())
        // This partial number leaves the mask incomplete, so Save stays disabled.
        field.setText("+7912345")
        assertFalse(save.isEnabled)
        field.setText("+79123456789")
        // Eleven digits typed in are shown formatted by the mask, while the server later stores
        // them unformatted, as the final wait checks.
        assertEquals("+7 (912) 345-67-89", field.text.toString())
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue(AppRun.waitUntil { server.store().user("pupil").mobile == "+79123456789" })
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        val activity = openFromSettingsMore(R.id.buttonAboutApplication)
        // The about screen is a dialog, so the helper was given no destination and the test waits
        // for the dialog here.
        assertTrue(AppRun.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's title bar comes first, then the app's name and version.
        assertEquals(listOf(R.string.label_about_app, R.string.close, R.string.app_name).map(activity::getString), AppRun.texts(sheet.window!!.decorView).take(3))
        assertTrue(AppRun.texts(sheet.window!!.decorView).any { "3.4" in it })
        sheet.findViewById<View>(R.id.buttonPrivacyPolicyLink).performClick()
        // The result is ignored. Whether or not the sheet closes, the test goes on to check the
        // intent that was started.
        AppRun.waitUntil { !sheet.isShowing }
        val started = shadowOf(activity).nextStartedActivity
        // The started intent is turned into a URI string and checked only for the privacy-policy
        // part.
        assertTrue(started.toUri(0).contains("privacy-policy"))
    }

    @Test
    fun achievementOnTheProfileOpensItsDetailsAndSharesItsCardAsAPicture() {
        // Any of the seeded achievement names is accepted, because the test does not pin which one
        // is first in the list.
        val names = setOf("Первая пятёрка", "Десять пятёрок подряд", "Домашка вовремя", "Отличник четверти",
            "Зимний марафон", "Осенний кубок", "Без пропусков месяц", "Связь с электронным дневником")
        val activity = openTab(R.id.tabProfile)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewAchievement)
        assertTrue(AppRun.waitUntil { list.childCount > 0 })
        list.getChildAt(0).performClick()
        // The details and share sheets are added to the profile fragment's parent manager, so both
        // are looked up there by tag.
        val sheets = currentFragment(activity).parentFragmentManager
        fun details() = sheets.findFragmentByTag("ACHIEVEMENT_DETAILS_FRAGMENT_TAG")?.view
        assertTrue(AppRun.waitUntil { details()?.let { v -> AppRun.texts(v).any { it in names } } == true })
        // An unlocked achievement is shared as a picture of its card.
        details()!!.findViewById<View>(R.id.buttonShareAchievement).performClick()
        fun share() = sheets.findFragmentByTag("ACHIEVEMENT_SHARE_FRAGMENT_TAG")?.view?.findViewById<View>(R.id.buttonShareAchievement)
        // The share sheet's button is clicked only once it has a listener; clicking earlier would
        // start nothing.
        assertTrue(AppRun.waitUntil { share()?.hasOnClickListeners() == true })
        share()!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload takes the class argument, so the nested SEND
        // intent is read without a cast.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        val picture = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The app's file provider gives the picture it has just drawn of the card.
        assertEquals("ru.telvenex.schoolboy.provider", picture.authority)
        // The URI's last path segment names the file in the app's external Pictures directory,
        // where the drawn card was written.
        val file = java.io.File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), picture.lastPathSegment!!)
        val bitmap = BitmapFactory.decodeFile(file.path)
        // decodeFile returns null for a missing or unreadable file, so this line would throw
        // rather than pass.
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
    }

    @Test
    fun contactUsWritesToSupportWithTheAccountDetails() {
        val activity = openFromSettingsMore(R.id.buttonContactUs)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The support mail must contain the account's id in the "UserID: <id>" form so that
        // support can find the account.
        assertTrue("UserID: ${server.store().user("pupil").id}" in mail.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun afterTwoWatchedStoriesTheReviewSheetOpensTheStoreAndWritesToSupport() {
        // What watching two stories leaves in the app's storage; the next visit of the profile tab asks for a review.
        AppRun.storeSession(server, "pupil")
        // Set after the session and before launch so that the app reads this value when the
        // profile tab opens.
        AppRun.localStorage().inAppReview = AndroidAppReview(2, false, false)
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) in tabs && activity.findViewById<View>(R.id.tabProfile) != null })
        activity.findViewById<View>(R.id.tabProfile).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.reviewDialogFragment })
        // The review sheet is a dialog destination, so it is the last fragment added to the nav
        // host's child manager.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.last().requireView()
        assertEquals(activity.getString(R.string.review_text), AppRun.texts(sheet).first())
        sheet.findViewById<View>(R.id.btn_up).performClick()
        // Both buttons are tapped on the same sheet one after the other, and each started intent
        // is taken from the shadow's queue in the same order.
        assertEquals(Uri.parse("market://details?id=ru.telvenex.schoolboy"), shadowOf(activity).nextStartedActivity.data)
        sheet.findViewById<View>(R.id.btn_down).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue("UserID: ${server.store().user("pupil").id}" in mail.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    /** The first view under [root] (shown or not) whose text is [text]. */
    private fun withText(root: View, text: String): View? = when {
        // Matches the whole text exactly, not a substring. A view whose text is null never
        // matches.
        root is TextView && root.text?.toString() == text -> root
        // Depth-first and in child order, so the result is the first match in layout order, hidden
        // views included.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Sends a raw down/up pair at (1,1), 50 ms apart, so that views which react to touch events
     * rather than to click listeners respond.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun profileTabShowsProfileStoriesServicesAndAchievements() {
        val activity = openTab(R.id.tabProfile)
        val lists = listOf(R.id.storyRecyclerView, R.id.servicesRecyclerView, R.id.recyclerViewAchievement)
            .map { activity.findViewById<RecyclerView>(it) }
        // All three lists must have bound rows before their texts are read, or the shown texts
        // would be missing entries.
        assertTrue(AppRun.waitUntil { lists.all { it.childCount > 0 } })
        val shown = AppRun.texts(currentFragment(activity).requireView())
        assertTrue("Профиль" in shown && "Петров Иван Сергеевич" in shown)
        // Two live stories and the archive entry; the newest is first. The entry for when there are none is hidden.
        assertEquals(3, lists[0].adapter!!.itemCount)
        assertTrue("Готовимся к ОГЭ" in shown)
        assertFalse(activity.findViewById<View>(R.id.emptyStories).isShown)
        // Three services, the first ones shown and all counted.
        assertEquals(3, lists[1].adapter!!.itemCount)
        assertTrue(shown.containsAll(listOf("Мегабайты за оценки", "Помощь психолога", "Все 3")))
        // Back on the tab from the story archive (the last story tile), the achievements block's "Все" opens them all.
        val last = lists[0].adapter!!.itemCount - 1
        // The archive tile is last and may not be bound yet, so it is scrolled to and its holder
        // awaited before the click.
        lists[0].scrollToPosition(last)
        assertTrue(AppRun.waitUntil { lists[0].findViewHolderForAdapterPosition(last) != null })
        lists[0].findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.storyArchiveFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabProfile })
        // No live stories but favourites: only the archive entry is shown, named, and it opens the archive.
        activity.findViewById<StoriesView>(R.id.storiesView).setStories(StoriesEntity(emptyList(), hasFavorites = true))
        assertEquals(listOf("Архив историй"), AppRun.texts(activity.findViewById(R.id.storiesView)))
        activity.findViewById<View>(R.id.emptyStories).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.storyArchiveFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.tabProfile })
        // Services that failed to load show the failed view, not the grid.
        activity.findViewById<ServicesView>(R.id.servicesView).renderLoadingErrorServices()
        assertFalse(activity.findViewById<View>(R.id.servicesRecyclerView).isShown)
        // Achievements that failed to load: their list goes with its block.
        activity.findViewById<AchievementView>(R.id.achievementsView).renderLoadingErrorAchievement()
        assertFalse(activity.findViewById<View>(R.id.recyclerViewAchievement).isShown)
        // The "Все" link is the textSecondary view inside the achievements block's title skeleton.
        fun all() = activity.findViewById<View>(R.id.skeletonProfileTitleAchievementsBlock).findViewById<TextView>(R.id.textSecondary)
        assertTrue(AppRun.waitUntil { all().isShown && all().text == "Все" && all().hasOnClickListeners() })
        all().performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementFragment })
        assertTitle(activity, R.string.achievements)
        // With the achievements come the screen's description and categories (hidden while loading).
        assertTrue(AppRun.waitUntil { "Получайте награды за успехи в учёбе" in AppRun.texts(currentFragment(activity).requireView()) })
        assertTrue(activity.findViewById<ImageView>(R.id.buttonInfoAboutAchievement).let { it.isShown && it.drawable != null })
    }

    @Test
    fun theAchievementsScreenOpenedBeforeTheProfileTabListsTheAchievements() {
        // Nothing has stored the achievements yet, so the screen shows the server's list.
        val activity = openTab(R.id.tabSchedule)
        // Navigating straight from the schedule tab means the profile tab never loaded the
        // achievements first.
        activity.findNavController(R.id.navHostFragment).navigate(R.id.achievementFragment)
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.achievementFragment })
        assertTrue(AppRun.waitUntil { "Первая пятёрка" in AppRun.texts(currentFragment(activity).requireView()) })
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun thePointsPageShowsItsBlocksOnlyWithTheBalanceAndScrollsOnAPhone() {
        val activity = openTab(R.id.tabProfile)
        fun <T : View> view(id: Int): T = currentFragment(activity).requireView().findViewById<T>(id)!!
        val blocks = listOf(R.id.buttonGoToAnotherBusiness, R.id.button_vk_fast_login, R.id.recyclerViewQuestionAnswer, R.id.text_vk_user_agreements)
        // While the balance is on its way (the server waits while the test holds its store), the skeleton stands alone.
        synchronized(server.store()) {
            activity.findNavController(R.id.navHostFragment).navigate(R.id.openMyPointAchievement)
            assertTrue(AppRun.waitUntil(5_000) { AppRun.destination(activity) == R.id.myAchievementPointsFragment &&
                currentFragment(activity).view?.findViewById<View>(R.id.skeleton)?.isShown == true })
            // None of the content blocks may show while only the skeleton stands.
            assertFalse(blocks.any { view<View>(it).isShown })
        }
        assertTrue(view<ImageView>(R.id.iconNavigationBack).drawable != null)
        val content = view<NestedScrollView>(R.id.content)
        assertTrue(AppRun.waitUntil { content.isShown && view<View>(R.id.containerGoToActivatePointsUnauthorized).isShown })
        // An unlinked user sees the balance and the VK button, not the linked user's «Подробнее».
        assertTrue(view<View>(R.id.textTotalPoints).isShown && view<View>(R.id.button_vk_fast_login).isShown && !view<View>(R.id.buttonGoToAnotherBusiness).isShown)
        // The blocks come with the balance, inside the page that scrolls; on a phone the last of them is scrolled to.
        assertTrue(blocks.all { id -> generateSequence(view<View>(id)) { it.parent as? View }.contains(content) })
        val questions = view<RecyclerView>(R.id.recyclerViewQuestionAnswer)
        assertTrue(AppRun.waitUntil { questions.childCount > 0 })
        assertTrue(questions.getChildAt(0).findViewById<ImageView>(R.id.imageIconArrow).drawable != null)
        // The content must be taller than the 731 dp screen for the scroll step below to mean
        // anything.
        assertTrue(content.canScrollVertically(1))
        content.scrollTo(0, content.getChildAt(0).height)
        // getGlobalVisibleRect is true only if some part of the view is visible on screen after
        // the scroll.
        assertTrue(AppRun.waitUntil { view<View>(R.id.text_vk_user_agreements).getGlobalVisibleRect(android.graphics.Rect()) })
    }

    @Test
    fun aPickedPhotoIsUploadedAndThenRemoved() {
        val pupil = server.store().user("pupil")
        val activity = openTab(R.id.tabProfile)
        // The picked picture's URI uses the GALLERY authority, which is registered with the
        // provider on the next line.
        val picture = Uri.parse("content://$GALLERY/picked.png")
        // Registering the provider lets the resolver find the authority and answer getType with
        // image/png.
        Robolectric.setupContentProvider(GalleryProvider::class.java, GALLERY)
        val png = java.io.ByteArrayOutputStream().also {
            // A 64×64 RGB image is encoded to PNG with the JVM's ImageIO, giving real bytes for
            // the app to decode.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }
        // The shadow resolver returns this stream for the URI, and it is the only way to read the
        // picture, since the provider refuses file descriptors.
        shadowOf(activity.contentResolver).registerInputStream(picture, java.io.ByteArrayInputStream(png.toByteArray()))
        activity.findViewById<View>(R.id.profileImageView).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.imageDestination })
        // The result is ignored; if the dialog never showed, the next line throws instead.
        AppRun.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.selectFromGallery) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectFromGallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // This feeds the picker's answer back to the activity as if the gallery had returned the
        // picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.imagePerfomanceFragment })
        activity.findViewById<View>(R.id.SavingPicture).performClick()
        // The photo URL is set by the server only after the upload, and the app returns to the
        // profile tab after saving.
        assertTrue(AppRun.waitUntil { pupil.photoUrl != null && AppRun.destination(activity) == R.id.tabProfile })
        activity.findViewById<View>(R.id.profileImageView).performClick()
        assertTrue(AppRun.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deletePhoto)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deletePhoto).performClick()
        // Deleting clears the server's photo URL, and the app stays on the profile tab.
        assertTrue(AppRun.waitUntil { pupil.photoUrl == null && AppRun.destination(activity) == R.id.tabProfile })
    }

    @Test
    fun aStoryIsWatchedThroughItsSlidesWithAButtonAndAPollAnswer() {
        val pupil = server.store().user("pupil")
        val activity = openTab(R.id.tabProfile)
        val stories = activity.findViewById<RecyclerView>(R.id.storyRecyclerView)
        assertTrue(AppRun.waitUntil { withText(stories, "Готовимся к ОГЭ") != null })
        // Slides move on with the clock: frames run only as this test advances it, 20 ms at a time.
        ShadowChoreographer.setPaused(true)
        // Runs up to 400 steps, each moving the looper clock 20 ms (8 s in all). Between steps it
        // sleeps 20 ms of real time so that work off the main thread, such as server replies, can
        // progress. The final check is returned after the last step.
        fun frames(done: () -> Boolean): Boolean {
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return true
                Thread.sleep(20)
            }
            return done()
        }
        // The visible story card is the StoryCardFragment flagged current that has a view; the
        // pager may keep neighbours alive too.
        fun card(): StoryCardFragment? = currentFragment(activity).childFragmentManager.fragments
            .filterIsInstance<StoryCardFragment>().firstOrNull { it.current && it.view != null }
        try {
            (0 until stories.childCount).map(stories::getChildAt).first { withText(it, "Готовимся к ОГЭ") != null }.performClick()
            // The story must open on the slide with id 1021 before the first tap.
            assertTrue(frames { AppRun.destination(activity) == R.id.storyBlocksViewPagerFragment && card()?.list?.first()?.id == "1021" })
            tap(card()!!.requireView().findViewById(R.id.skip))
            // Skipping the first slide records it as viewed and brings up the slide with the
            // "Открыть тренажёр" button.
            assertTrue(frames { "102/1021" in pupil.viewedStories && withText(card()!!.requireView(), "Открыть тренажёр") != null })
            withText(card()!!.requireView(), "Открыть тренажёр")!!.performClick()
            // The server keys a button press as story/slide/button.
            assertTrue(frames { "102/1022/1" in pupil.storyButtons })
            tap(card()!!.requireView().findViewById(R.id.skip))
            // The next story slides in; the user taps once it has settled.
            val pager = currentFragment(activity).requireView().findViewById<ViewPager2>(R.id.viewPager)
            // The tap waits until the pager is idle; a tap during the slide-in could reach the
            // card that is leaving.
            assertTrue(frames { card()?.list?.first()?.id == "1011" && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE })
            tap(card()!!.requireView().findViewById(R.id.skip))
            assertTrue(frames { "101/1011" in pupil.viewedStories && withText(card()!!.requireView(), "В поездке") != null })
            withText(card()!!.requireView(), "В поездке")!!.performClick()
            // The server keys poll answers as story/slide; tapping this option records 2 for that
            // key.
            assertTrue(frames { pupil.pollChoices["101/1012"] == 2 })
        } finally {
            // Unpausing in finally keeps a failed assertion from leaving frames paused for the
            // rest of the run.
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun anOpenStoryLetsTheAppComeBackAfterItsProcessEnded() {
        AppRun.storeSession(server, "pupil")
        val app = AppRun.launch()
        assertTrue(AppRun.waitUntil { AppRun.destination(app.get()) in tabs && app.get().findViewById<View>(R.id.tabProfile) != null })
        app.get().findViewById<View>(R.id.tabProfile).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(app.get()) == R.id.tabProfile })
        val stories = app.get().findViewById<RecyclerView>(R.id.storyRecyclerView)
        assertTrue(AppRun.waitUntil { withText(stories, "Готовимся к ОГЭ") != null })
        // The story opens with frames, run only as the test advances the clock, 20 ms at a time.
        ShadowChoreographer.setPaused(true)
        try {
            (0 until stories.childCount).map(stories::getChildAt).first { withText(it, "Готовимся к ОГЭ") != null }.performClick()
            // any stops at the first step where a story card has a view, so it runs at most 400
            // steps, sleeping only while the card is still missing.
            assertTrue((1..400).any {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                currentFragment(app.get()).childFragmentManager.fragments.any { it is StoryCardFragment && it.view != null }
                    .also { shown -> if (!shown) Thread.sleep(20) }
            })
        } finally {
            ShadowChoreographer.setPaused(false)
        }
        // Put away, the activity hands its saved state to the system in a Parcel; the process
        // ends, and Android starts the activity again from that state.
        val saved = Bundle().also { app.pause().stop().saveInstanceState(it) }
        // Writing the bundle to a Parcel and reading it back pushes every saved value through
        // parcelling, so a value that cannot be parcelled fails here.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        // The parcel is recycled only after the bundle has been read out of it.
        val state = parcel.readBundle(javaClass.classLoader).also { parcel.recycle() }
        app.destroy()
        // A fresh activity is built with the old intent and set up from the parcelled state, as
        // after the process ended.
        val back = Robolectric.buildActivity(AppActivity::class.java, app.get().intent).setup(state).get()
        assertTrue(AppRun.waitUntil { AppRun.destination(back) in tabs })
    }

    @Test
    fun theStoryArchiveFiltersByCategory() {
        val activity = openTab(R.id.tabProfile)
        val stories = activity.findViewById<RecyclerView>(R.id.storyRecyclerView)
        // More than two items means at least the two stories plus the archive entry have loaded.
        assertTrue(AppRun.waitUntil { (stories.adapter?.itemCount ?: 0) > 2 })
        val last = stories.adapter!!.itemCount - 1
        stories.scrollToPosition(last)
        assertTrue(AppRun.waitUntil { stories.findViewHolderForAdapterPosition(last) != null })
        stories.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.storyArchiveFragment })
        assertTitle(activity, R.string.story_archive)
        fun shown() = AppRun.texts(currentFragment(activity).requireView())
        assertTrue(AppRun.waitUntil { shown().containsAll(listOf("Осенний кубок", "Безопасный интернет")) })
        val categories = activity.findViewById<RecyclerView>(R.id.storyCategory)
        // The last category may not be bound yet, so the list is scrolled to it before the text is
        // searched for.
        categories.scrollToPosition(categories.adapter!!.itemCount - 1)
        assertTrue(AppRun.waitUntil { withText(categories, "Полезное") != null })
        withText(categories, "Полезное")!!.performClick()
        // After filtering, a story of the chosen category shows and one from another category is
        // gone.
        assertTrue(AppRun.waitUntil { "Безопасный интернет" in shown() && "Осенний кубок" !in shown() })
    }

}

/**
 * Shared by the picked picture's URI and the provider's registration, so both name the same
 * authority.
 */
private const val GALLERY = "gallery.test"

/** The gallery app's provider as seen by the picker's answer: the picture is given only as a stream. */
class GalleryProvider : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): android.database.Cursor? = null
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    /**
     * Throwing here means a client cannot open the picture as a file. It has to use the input
     * stream registered for the URI with the shadow resolver.
     */
    override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: android.os.Bundle?): android.content.res.AssetFileDescriptor =
        throw java.io.FileNotFoundException("stream only")
}
