/*
 * Stateless UI helpers for auth screens. They cover color lightness tests, dp/sp conversion from
 * system display metrics, light status and navigation bar flags, showing the keyboard, and posting
 * work to the main thread. The light-bar setters flip one systemUiVisibility flag and leave the
 * other flags as they were. They do nothing below the API level that introduced that flag. The
 * only state is a lazily created main-thread Handler used by runOnMainThread.
 */
package com.vk.auth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.vk.core.util.KeyboardUtils
import com.vk.core.util.LangUtils

object AuthUtils {

    fun isColorLight(@ColorInt color: Int): Boolean {
        // Luminance runs from 0 to 1. White gives 1.0 and counts as light; black gives 0.0 and
        // does not.
        return ColorUtils.calculateLuminance(color) >= 0.5f
    }

    internal fun isBackgroundLight(view: View?): Boolean {
        // Only a ColorDrawable background is inspected. A null view, no background, or any other
        // drawable type counts as light.
        return (view?.background as? ColorDrawable?)?.color?.let { isColorLight(it) } ?: true
    }

    fun dp(dp: Float): Int {
        // Uses system resources rather than an app context, and rounds down. For example, 10dp at
        // density 2.625 is 26.25, giving 26.
        return Math.floor((dp * Resources.getSystem().displayMetrics.density).toDouble()).toInt()
    }

    fun sp(sp: Int): Int {
        return this.sp(sp.toFloat())
    }

    fun sp(sp: Float): Int {
        val scale = Resources.getSystem().displayMetrics.scaledDensity
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 14sp at scale 2.625 is 36.75 + 0.5, giving 37.
        return (sp * scale + 0.5f).toInt()
    }

    internal fun setStatusBarIsLight(view: View?, isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && view != null) {
            view.systemUiVisibility = if (isLight) {
                view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    internal fun setNavigationBarIsLight(view: View?, isLight: Boolean) {
        if (SDK_INT >= Build.VERSION_CODES.O && view != null) {
            // Only one level of ContextWrapper is unwrapped. With deeper wrapping no Activity is
            // found and the flag stays unchanged.
            var activity: Activity? = view.context as? Activity
            if (activity == null) {
                activity = (view.context as? ContextWrapper)?.baseContext as? Activity
            }
            activity?.window?.let {
                setNavigationBarIsLight(it, isLight)
            }
        }
    }

    fun setNavigationBarIsLight(window: Window?, isLight: Boolean) {
        if (SDK_INT >= Build.VERSION_CODES.O && window != null) {
            window.decorView.systemUiVisibility = if (isLight) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        // Without window focus the keyboard is deferred. A one-shot listener waits for focus,
        // shows the keyboard, then removes itself so later focus gains do not reopen it.
        if (view.hasWindowFocus()) {
            showKeyboardNow(view)
        } else {
            view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showKeyboardNow(view)
                        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    fun showKeyboardNow(view: View) {
        KeyboardUtils.showKeyboard(view)
    }

    fun hideKeyboard(context: Context) {
        KeyboardUtils.hideKeyboard(context)
    }

    fun runOnMainThread(runnable: Runnable, delay: Long = 0L) {
        // Runs inline only when already on the main thread with no delay. Otherwise it posts, so a
        // zero delay from a background thread still runs later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper() && delay == 0L) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, delay)
        }
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun getDeviceLang(): String = LangUtils.getAppLanguage()
}
