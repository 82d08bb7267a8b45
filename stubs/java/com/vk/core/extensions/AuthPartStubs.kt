// Stand-in for VK SDK functions not in the tree (package com.vk.core.extensions): called members only (auth part).
package com.vk.core.extensions

import android.content.Context
import android.content.Intent

fun Context.startActivityWithNewTaskFlag(intent: Intent) {
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Null for an empty string. */
fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this
