// Stand-in for VK SDK classes not in the tree (package com.vk.auth.delegates.password): called members only.
package com.vk.auth.delegates.password

import android.content.Context
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkAskPasswordData

interface VkNeedPasswordContract {
    /** Opens the password question for a sign-in that needs it. */
    interface Router {
        fun openEnterPassword(data: VkAskPasswordData)
    }
}

/** Asks for the password when a sign-in step answers that it is needed. */
class VkNeedPasswordDelegate(private val router: VkNeedPasswordContract.Router) {
    fun onNeedPassword(data: VkAskPasswordData) = router.openEnterPassword(data)

    /** The password screen reports its result through the sign-in callbacks, not [callback]. */
    fun onNeedPassword(data: VkAskPasswordData, callback: com.vk.auth.delegates.VkAuthDelegateCallback) = onNeedPassword(data)
}

/** Opens the password question as its own activity. */
class VkNeedPasswordRouter(private val context: Context, private val extra: Any?) : VkNeedPasswordContract.Router {
    override fun openEnterPassword(data: VkAskPasswordData) = VkAskPasswordActivity.start(context, data)
}
