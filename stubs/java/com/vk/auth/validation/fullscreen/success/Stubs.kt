// Stand-in for VK SDK classes not in the tree (package com.vk.auth.validation.fullscreen.success): called members only.
package com.vk.auth.validation.fullscreen.success

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent

/** The phone-validation success screen; its arguments carry the pending validation outcome. */
class PhoneValidationSuccessFragment : Fragment() {
    companion object {
        fun createArgs(eventData: PhoneValidationPendingEvent): Bundle = Bundle(1).apply {
            putParcelable("event_data", eventData)
        }
    }
}
