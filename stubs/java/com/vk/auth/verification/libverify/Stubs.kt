// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.libverify): called members only.
package com.vk.auth.verification.libverify

import android.util.Log
import ru.mail.libverify.api.LogReceiver

/** Writes libverify's log to logcat. */
class DefaultLogReceiver : LogReceiver {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
