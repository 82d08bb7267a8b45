/*
 * Robolectric tests that launch the app and check which first screen or dialog follows from the
 * remote config, the stored session and the settings. Each test sets its inputs before
 * AppRun.launch and then waits, through AppRun.waitUntil, for the expected destination or alert.
 */
package ru.telvenex.schoolboy

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** What the start shows, from the remote config, the server and the stored session. */
@RunWith(RobolectricTestRunner::class)
class GatingTest : AppTest() {

    /**
     * Clears the overridden remote values, so one test's maintenance flag does not leak into the
     * next.
     */
    @After
    fun clearRemoteValues() = FirebaseRemoteConfig.setRemoteValuesForRun(null)

    /** Whether the start shows [destination] (a later state may replace it, as the app does). */
    private fun startsOn(destination: Int): Boolean {
        // Records every destination the controller reaches after the listener is added. The wait
        // ends once the wanted one is among them.
        val activity = AppRun.launch().get()
        val shown = mutableSetOf<Int>()
        activity.findNavController(R.id.navHostFragment).addOnDestinationChangedListener { _, d, _ -> shown += d.id }
        return AppRun.waitUntil { destination in shown }
    }

    @Test
    fun pupilGetsTheStartTabChosenInSettings() {
        AppRun.storeSession(server, "pupil")
        // Start page 1 selects the homework tab.
        AppRun.localStorage().startPageOpeningNumber = 1
        assertTrue(startsOn(R.id.tabHomework))
    }

    @Test
    fun maintenanceInRemoteConfigShowsTheMaintenanceScreen() {
        FirebaseRemoteConfig.setRemoteValuesForRun(mapOf("maintenance" to """{"show_maintenance":true}"""))
        assertTrue(startsOn(R.id.maintenanceFragment))
    }

    @Test
    fun noSessionAfterOnboardingShowsLogin() {
        // Onboarding is finished but no session is stored.
        AppRun.localStorage().isOnboardingFinished = true
        assertTrue(startsOn(R.id.loginFragment))
    }

    @Test
    fun otherRoleGetsTheAlert() {
        // The session is stored with role "parent", and the test expects an alert showing that
        // exact message.
        AppRun.storeSession(server, "parent")
        AppRun.launch()
        val message = RuntimeEnvironment.getApplication().getString(R.string.in_the_application_is_possible)
        assertTrue(AppRun.waitUntil {
            // A missing dialog or one of another type casts to null, so the check stays false and
            // waitUntil keeps polling.
            val alert = ShadowDialog.getLatestDialog() as? AlertDialog
            alert?.isShowing == true && alert.findViewById<TextView>(android.R.id.message)?.text == message
        })
    }
}
