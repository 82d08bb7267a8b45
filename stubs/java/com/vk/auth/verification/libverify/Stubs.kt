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

/** The libverify code check of a sign-in; its arguments carry the libverify screen data. */
class LibverifyCheckFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(context: android.content.Context, data: com.vk.auth.screendata.LibverifyScreenData.Auth): android.os.Bundle =
            android.os.Bundle(1).apply {
                putParcelable("libverify_screen_data", data)
            }
    }
}
