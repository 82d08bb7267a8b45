// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.logs): called members only.
package com.vk.superapp.logs

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The screen of the kit's debug logs. The kit's logs go to logcat here, so the screen only says so. */
class SuperappDebugLogsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "The kit's logs are in logcat (tag VkWeb)." })
    }
}
