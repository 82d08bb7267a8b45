package ru.telvenex.schoolboy

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/**
 * The README's start command (not a test: surefire runs it only when named by -Dtest=StartApp).
 * Starts the server replacement, then the app as Android does; with -Dstart.login=<login> a stored
 * session of that account is there first. Prints the screen that is shown and saves it as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Not a check: the method asserts nothing, so it only ever fails when a step throws.
     */
    @Test
    fun start() {
        // The app reports failures through Timber; the command shows them.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = System.err.println("app: $message")
        })
        val server = AppRun.server()
        // A blank or missing login leaves no stored session, so the app starts as on a fresh
        // install.
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let { AppRun.storeSession(server, it) }
        val activity = AppRun.launch().get()
        AppRun.waitUntil { AppRun.destination(activity) != null }
        // The condition never holds, so this waits out the whole timeout and lets the shown screen
        // finish loading before it is read.
        AppRun.waitUntil(3_000) { false }
        val destination = AppRun.destination(activity)
        // The destination is a resource id; its entry name is printed in its place.
        println("Screen: " + (destination?.let { activity.resources.getResourceEntryName(it) } ?: "none"))
        AppRun.texts(activity.window.decorView).forEach { println("  " + it) }
        val file = File("target/start.png").absoluteFile
        AppRun.screenshot(activity, file)
        println("Screenshot: $file")
    }
}
