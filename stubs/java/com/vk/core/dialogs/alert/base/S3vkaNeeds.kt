// Stand-in for VK SDK classes not in the tree (package com.vk.core.dialogs.alert.base): called members only (auth screens part).
package com.vk.core.dialogs.alert.base

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The SDK's alert dialog: a plain AppCompat one. */
object VkBaseAlertDialog {
    open class Builder(context: Context) : AlertDialog.Builder(context)
}
