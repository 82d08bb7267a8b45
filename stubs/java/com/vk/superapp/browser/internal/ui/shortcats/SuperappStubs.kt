// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.shortcats): called members only.
package com.vk.superapp.browser.internal.ui.shortcats

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.ui.VkBrowserActivity

/** A home screen shortcut asked for and not yet confirmed. */
data class ShortcutPendingData(val pendingIdForShortcut: String, val source: ShortcutSource) {
    enum class ShortcutSource { BRIDGE, REQUEST }
}

/** The screen that opens a mini app from its shortcut. */
interface ShortcutContract {
    interface View {
        fun showError()
        fun hideError()
        fun openAuth(appId: Long)
        fun onAppLoadedSuccess(result: ResolvingResult)
    }

    interface Presenter {
        fun attachView()
        fun detachView()
        fun onTryAgainClick()
    }
}

/** Pins mini app shortcuts on the home screen. A shortcut's id is "app<id>", or its pending id. */
object ShortcutHelper {
    private fun shortcutId(appId: Long) = "app$appId"

    fun isShortcutExists(context: Context, appId: Long, pendingId: String? = null): Boolean =
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).any {
            it.id == shortcutId(appId) || (pendingId != null && it.id == pendingId)
        }

    /** The launcher's icon size, in pixels. */
    fun getWidgetIconSize(context: Context): Int =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).launcherLargeIconSize

    fun createShortCutInfo(icon: Bitmap, app: WebApiApplication): ShortcutInfo =
        ShortcutInfo(app, IconCompat.createWithBitmap(icon))

    /** Asks the launcher to pin the shortcut (the launcher shows its own confirmation). */
    fun createDialogWidget(activity: Activity, shortcutInfo: ShortcutInfo, pendingId: String?) {
        val app = shortcutInfo.app
        val info = ShortcutInfoCompat.Builder(activity, pendingId ?: shortcutId(app.id))
            .setShortLabel(app.title.ifEmpty { app.id.toString() })
            .setIcon(shortcutInfo.icon)
            .setIntent(VkBrowserActivity.getIntentWithApp(activity, app, null))
            .build()
        ShortcutManagerCompat.requestPinShortcut(activity, info, null)
    }
}
