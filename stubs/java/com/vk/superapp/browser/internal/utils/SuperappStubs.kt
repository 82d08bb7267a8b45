// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.utils): called members only.
package com.vk.superapp.browser.internal.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.vk.superapp.browser.internal.delegates.VkUiView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Ties the disposable to the mini app screen: it goes when the screen does. */
fun Disposable.disposeOnDestroyOf(view: VkUiView?): Disposable {
    view?.disposables?.add(this)
    return this
}

/** The permissions the user gave the mini app, kept for the session. */
class VkUiPermissionsHandler {
    enum class Permissions { PHONE, GEO, EMAIL }

    private val granted = HashSet<Permissions>()

    fun hasPermission(permission: Permissions): Boolean = permission in granted

    fun addPermission(permission: Permissions): Observable<Boolean> = Observable.fromCallable {
        granted += permission
        true
    }
}

/** The haptic feedback of the taptic JS methods. */
class VibrationUtils {
    enum class VibrationPattern(val timings: LongArray) {
        Light(longArrayOf(0, 10)),
        Medium(longArrayOf(0, 20)),
        Heavy(longArrayOf(0, 40)),
        Success(longArrayOf(0, 20, 60, 20)),
        Warning(longArrayOf(0, 30, 60, 30)),
        Error(longArrayOf(0, 40, 60, 40, 60, 40)),
        Selection(longArrayOf(0, 5)),
    }

    /** False when the device cannot vibrate and no fallback is wanted. */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context, pattern: VibrationPattern, disableVibrationFallback: Boolean): Boolean {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator == null || !vibrator.hasVibrator()) return !disableVibrationFallback
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.timings, -1))
        } else {
            vibrator.vibrate(pattern.timings, -1)
        }
        return true
    }
}
