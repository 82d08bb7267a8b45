// Stand-in for VK SDK classes not in the tree (package com.vk.auth.email): called members only.
package com.vk.auth.email

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.auth.screendata.VkEmailRequiredData

/** The enter-email step of a sign-up; its arguments carry the sign-up's email data. */
class VkEnterEmailFragment : Fragment() {
    companion object {
        fun createArgs(emailRequiredData: VkEmailRequiredData): Bundle = Bundle(1).apply {
            putParcelable("email_required_data", emailRequiredData)
        }
    }
}
