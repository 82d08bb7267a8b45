// Stand-in for VK SDK classes not in the tree (package com.vk.core.util): called members only.
package com.vk.core.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import com.vk.core.extensions.toActivitySafe
import org.json.JSONObject
import kotlin.math.roundToInt
import kotlin.properties.ReadOnlyProperty

object Screen {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp(value: Int): Int = (value * metrics.density).roundToInt()

    /** The display's size in dp. */
    @JvmStatic
    fun getDpDisplaySize(context: Context): android.graphics.Point {
        val m = context.resources.displayMetrics
        return android.graphics.Point((m.widthPixels / m.density).toInt(), (m.heightPixels / m.density).toInt())
    }

    @JvmStatic
    fun sp(value: Float): Float = value * metrics.scaledDensity

    @JvmStatic
    fun pxToSp(px: Float): Float = px / metrics.scaledDensity

    @JvmStatic
    fun width(): Int = metrics.widthPixels

    @JvmStatic
    fun height(): Int = metrics.heightPixels

    @JvmStatic
    fun dpFloat(value: Float): Float = value * metrics.density

    /** True when the context's screen is wider than it is tall (landscape). */
    @JvmStatic
    fun isOrientationHorizontal(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /** The status bar's height in pixels, as the system dimension gives it (0 if it has none). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** True when the context's window reports a display cutout (API 28+). */
    @JvmStatic
    fun hasDisplayCutout(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val window = context.toActivitySafe()?.window ?: return false
        return window.decorView.rootWindowInsets?.displayCutout != null
    }

    /** Keeps the screen on (or lets it sleep) while the activity's window is shown. */
    @JvmStatic
    fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
        if (keepOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** The display's whole size in pixels, system bars included. */
    @JvmStatic
    fun getPhysicalDisplaySize(context: Context): android.graphics.Point {
        val size = android.graphics.Point()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return size
    }
}

interface JSONSerialize {
    fun toJSONObject(): JSONObject
}

/**
 * A read-only delegate that keeps one value per thread.
 */
fun <T> threadLocal(factory: () -> T): ReadOnlyProperty<Any?, T> {
    val local = ThreadLocal.withInitial(factory)
    return ReadOnlyProperty { _, _ -> local.get() }
}

object ColorUtils {
    @JvmStatic
    fun isLight(@ColorInt color: Int): Boolean = androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5
}

object OsUtil {
    @JvmStatic
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

object KeyboardUtils {
    @JvmStatic
    fun setSoftInputModeNothing(activity: Activity?) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the activity that the context belongs to, if any. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity = context.toActivitySafe() ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Tells VK links from others. */
object VkLinkUtils {
    /** True for the VK host (or a subdomain of it) and for the vk:// and vkontakte:// schemes. */
    fun isVKHost(uri: android.net.Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        if (scheme == "vk" || scheme == "vkontakte") return true
        val host = uri.host?.lowercase() ?: return false
        val vkHost = com.vk.api.sdk.VKHost.host.lowercase()
        return host == vkHost || host.endsWith(".$vkHost")
    }
}
