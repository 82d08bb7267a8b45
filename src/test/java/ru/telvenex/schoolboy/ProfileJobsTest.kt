package ru.telvenex.schoolboy

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.telvenex.schoolboy.ui.app.AppActivity

/** Jobs 26, 29, 32, 37: journal digest, phone number, achievement details, about. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppTest() {

    private val tabs = setOf(R.id.tabSchedule, R.id.tabHomework, R.id.tabPerformance, R.id.tabJournal, R.id.tabProfile)

    /** Starts with the pupil's session and clicks the bottom navigation item [tab]. */
    private fun openTab(tab: Int): AppActivity {
        AppRun.storeSession(server, "pupil")
        val activity = AppRun.launch().get()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) in tabs && activity.findViewById<View>(tab) != null })
        activity.findViewById<View>(tab).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == tab })
        return activity
    }

    /** Profile tab, the settings-more button, then [button] there. */
    private fun openFromSettingsMore(button: Int, destination: Int? = null): AppActivity {
        val activity = openTab(R.id.tabProfile)
        activity.findViewById<View>(R.id.btnSettingsMore).performClick()
        assertTrue(AppRun.waitUntil { AppRun.destination(activity) == R.id.settingsMoreFragment })
        activity.findViewById<View>(button).performClick()
        if (destination != null) assertTrue(AppRun.waitUntil { AppRun.destination(activity) == destination })
        return activity
    }

    private fun currentFragment(activity: AppActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun openingAnUnviewedDigestMarksItViewed() {
        val pupil = server.store().user("pupil")
        assertFalse("d-1" in pupil.viewedDigests)
        val activity = openTab(R.id.tabJournal)
        val list = activity.findViewById<RecyclerView>(R.id.journalRecyclerView)
        fun unviewed() = (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<View>(R.id.unreadIndicator)?.isShown == true }
        assertTrue(AppRun.waitUntil { unviewed() != null })
        unviewed()!!.performClick()
        val journal = currentFragment(activity)
        assertTrue(AppRun.waitUntil { journal.childFragmentManager.findFragmentByTag("digest_tag")?.isAdded == true })
        assertTrue(AppRun.waitUntil { "d-1" in pupil.viewedDigests })
    }

    @Test
    fun phoneMaskRefusesAShortNumberAndAGoodOneIsSaved() {
        val activity = openFromSettingsMore(R.id.buttonMyNumberPhone, R.id.phoneFragment)
        val field = activity.findViewById<EditText>(R.id.phoneTextInputEditText)
        val save = activity.findViewById<View>(R.id.saveButton)
        field.setText("+7912345")
        assertFalse(save.isEnabled)
        field.setText("+79123456789")
        assertEquals("+7 (912) 345-67-89", field.text.toString())
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue(AppRun.waitUntil { server.store().user("pupil").mobile == "+79123456789" })
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        val activity = openFromSettingsMore(R.id.buttonAboutApplication)
        assertTrue(AppRun.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(sheet.window!!.decorView).any { "3.4" in it })
        sheet.findViewById<View>(R.id.buttonPrivacyPolicyLink).performClick()
        AppRun.waitUntil { !sheet.isShowing }
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.toUri(0).contains("privacy-policy"))
    }

    @Test
    fun achievementOnTheProfileOpensItsDetails() {
        val names = setOf("Первая пятёрка", "Десять пятёрок подряд", "Домашка вовремя", "Отличник четверти",
            "Зимний марафон", "Осенний кубок", "Без пропусков месяц", "Связь с электронным дневником")
        val activity = openTab(R.id.tabProfile)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewAchievement)
        assertTrue(AppRun.waitUntil { list.childCount > 0 })
        list.getChildAt(0).performClick()
        assertTrue(AppRun.waitUntil {
            val details = currentFragment(activity).parentFragmentManager.findFragmentByTag("ACHIEVEMENT_DETAILS_FRAGMENT_TAG")
            details?.view?.let { v -> AppRun.texts(v).any { it in names } } == true
        })
    }
}
