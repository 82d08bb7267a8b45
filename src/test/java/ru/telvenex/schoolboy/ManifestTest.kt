/*
 * Checks from the manifest that a browsable VIEW intent to the app's OAuth redirect scheme and
 * host resolves to AppActivity alone. The plain Application keeps the app's own startup from
 * running, so only the package manager's resolution is tested.
 */
package ru.telvenex.schoolboy

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestTest {

    @Test
    fun oauthRedirectOpensAppActivity() {
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.parse(
            context.getString(R.string.redirect_scheme) + "://" +
                context.getString(R.string.redirect_host) + "?code=1"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = context.packageManager.queryIntentActivities(intent, 0)
        // Comparing whole lists fails when no activity claims the redirect and also when more than
        // one does.
        assertEquals(listOf("ru.telvenex.schoolboy.ui.app.AppActivity"), resolved.map { it.activityInfo.name })
    }
}
