// Stand-in for VK SDK classes not in the tree (package com.vk.auth.delegates): called members only.
package com.vk.auth.delegates

import com.vk.auth.api.models.AuthResult

/** How a delegated sign-in step ended: with a result, or with an error (null when none is known). */
interface VkAuthDelegateCallback {
    fun onSuccess(authResult: AuthResult)

    fun onError(e: Throwable? = null)
}
