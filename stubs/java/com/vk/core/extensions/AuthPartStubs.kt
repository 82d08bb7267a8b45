// Stand-in for VK SDK functions not in the tree (package com.vk.core.extensions): called members only (auth part).
package com.vk.core.extensions

import android.content.Context
import android.content.Intent

fun Context.startActivityWithNewTaskFlag(intent: Intent) {
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Null for an empty string. */
fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

fun android.view.View.setPaddingBottom(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

/** Visible when true, gone otherwise. */
fun android.view.View.setVisible(visible: Boolean) {
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

/** True for a string with at least one character. */
fun CharSequence?.isNotEmpty(): Boolean = !isNullOrEmpty()
