// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.utils.tmr): called members only.
package com.vk.api.sdk.utils.tmr

/** Decides how long an API call waits first after the server said too many requests. */
interface TooManyRequestLimitBackoff {
    fun waitBeforeCall(maxRetryCount: Int, maxRetryTime: Long)
}

/** The backoff shared by every client; the stand-in's calls never wait. */
object TooManyRequestBackoffGlobal : TooManyRequestLimitBackoff {
    override fun waitBeforeCall(maxRetryCount: Int, maxRetryTime: Long) = Unit
}
