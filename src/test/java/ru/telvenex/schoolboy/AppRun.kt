package ru.telvenex.schoolboy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController
import com.google.android.material.shape.MaterialShapeDrawable
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.stubserver.StubServer
import ru.telvenex.schoolboy.ui.app.AppActivity
import toothpick.Toothpick

/**
 * A test of the running app: the server replacement seeded afresh; Toothpick's scopes (static, so
 * they outlive Robolectric's app of each test) are dropped after each test.
 */
abstract class AppTest {
    /**
     * Each test gets the server seeded afresh.
     */
    protected val server = AppRun.server()

    @After
    fun dropScopes() {
        // What the test's app still has on its way lands in that app, not in the next test's.
        AppRun.waitUntil(2_000) { false }
        Toothpick.reset()
    }
}

/**
 * Drives the app as Android does under Robolectric: App has run (Robolectric makes it from the
 * manifest), AppActivity starts from the launcher intent and talks to the server replacement.
 */
object AppRun {

    /** The server replacement, started once and seeded afresh. */
    fun server(): StubServer = StubServer.start().also { it.reset() }

    /** The app's own storage from App's Toothpick scope. */
    fun localStorage(): LocalStorage =
        Toothpick.openScope("APP_SCOPE").getInstance(LocalStorage::class.java)

    /** What a finished sign-in leaves behind: the server's tokens, onboarding seen. */
    fun storeSession(server: StubServer, login: String) {
        // The first token is stored as the access token, the second as the refresh token.
        val tokens = server.store().issueTokens(login)
        localStorage().apply {
            accessToken = tokens[0]
            refreshToken = tokens[1]
            isOnboardingFinished = true
        }
    }

    /** Signs in on the server's sign-in page as a browser would, and gives the redirect it answers with. */
    fun signIn(authUrl: String, login: String, password: String): Uri {
        // authUrl must already hold a query, since the fields follow with '&'. They are sent
        // without URL encoding.
        val connection = URL("$authUrl&login=$login&password=$password").openConnection() as HttpURLConnection
        // Not following redirects keeps the first answer, whose Location header is the redirect
        // wanted, whatever its scheme.
        connection.instanceFollowRedirects = false
        // With no Location header, Uri.parse gets null and throws.
        return Uri.parse(connection.getHeaderField("Location"))
    }

    fun launch(): ActivityController<AppActivity> {
        val context = RuntimeEnvironment.getApplication()
        // Needs a launcher activity in the manifest; otherwise the !! throws at once.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup()
    }

    /** Runs the main looper while the app's requests go out, until [done] holds or time runs out. */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        // Uses wall-clock time, because the requests run on real threads, not on Robolectric's
        // paused clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Runs the tasks that are due on the paused main looper.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Gives the network threads time to post their answers.
            Thread.sleep(25)
        }
        // One last pass after the deadline, so work that landed during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** A finger's tap on the middle of [view], handed to the window as the screen hands it. */
    fun tap(activity: AppActivity, view: View) {
        // Uses window coordinates, because the events go to the decor view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time, as the two halves of a single gesture.
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Whether [view] stands whole on the screen. */
    fun wholeOnScreen(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && view.height >= view.minimumHeight }

    /** Whether the mark box [view] takes room and stands on a background tinted with the colour of the mark [digit] (1-5). */
    fun tintedAs(view: View, digit: String): Boolean {
        // Marks 1 and 2 share pink.
        val colour = mapOf("1" to R.color.pink, "2" to R.color.pink, "3" to R.color.orange, "4" to R.color.yellow, "5" to R.color.green)
        return view.width > 0 && view.background != null && view.backgroundTintList?.defaultColor == colour[digit]?.let(view.context::getColor)
    }

    fun destination(activity: AppActivity): Int? =
        activity.findNavController(R.id.navHostFragment).currentDestination?.id

    /** Texts of the visible text views, in layout order. */
    fun texts(view: View): List<String> = when {
        // isShown also needs every ancestor to be visible, so a hidden group drops all its texts.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Whether the shown screen's app bar (`appToolbarBar`) shows [title]: the toolbar's title view, with some of its area on screen
     * and a colour of contrast 4.5 or more to the bar's background; or, where no view holds the title,
     * the title that a collapsing toolbar draws itself (recorded as drawn; the legacy canvas keeps no
     * paint colour to compare).
     */
    fun showsTitle(activity: AppActivity, title: String): Boolean {
        // A screen without the bar counts as not showing the title.
        val bar = activity.findViewById<View>(R.id.appToolbarBar) ?: return false
        fun views(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v).filter { it.text?.toString() == title }
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
            else -> emptyList()
        }
        val holders = views(bar)
        if (holders.isNotEmpty()) {
            // Walks from the bar up through its parents and takes the first opaque colour.
            // calculateContrast throws on a background that is not opaque.
            val background = generateSequence(bar) { it.parent as? View }.firstNotNullOfOrNull {
                when (val b = it.background) {
                    is ColorDrawable -> b.color
                    is MaterialShapeDrawable -> b.fillColor?.defaultColor
                    else -> null
                }?.takeIf { c -> android.graphics.Color.alpha(c) == 255 }
            } ?: return false
            return holders.any {
                // The title view must be shown, have some area on screen, and reach a contrast
                // ratio of at least 4.5:1.
                it.isShown && it.getGlobalVisibleRect(Rect()) && ColorUtils.calculateContrast(it.currentTextColor, background) >= 4.5
            }
        }
        var seen = false
        // createBitmap throws on a zero size, which a bar not yet laid out has.
        val canvas = object : Canvas(Bitmap.createBitmap(bar.width.coerceAtLeast(1), bar.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
            // Stays true once any drawn text equals the title.
            fun record(text: String) { seen = seen || text == title }
            // All four drawText overloads are covered, since the text may come through any of
            // them.
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) = record(text.substring(start, end))
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) = record(text.substring(start, end))
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) = record(text)
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) = record(String(text, index, count))
        }
        // Drawn into the recording canvas only; nothing reaches the screen.
        bar.draw(canvas)
        return bar.isShown && seen
    }

    /** Draws the window into a PNG file (Robolectric's native graphics). */
    fun screenshot(activity: AppActivity, file: File) {
        val root = activity.window.decorView
        // The same guard as above, against a zero-sized window before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
