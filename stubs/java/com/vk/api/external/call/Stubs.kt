// Stand-in for VK SDK classes not in the tree (package com.vk.api.external.call): called members only.
package com.vk.api.external.call

import okhttp3.RequestBody

/** A POST to a full address (not an API method), with its timeout and how often to retry it. */
class HttpUrlPostCall(
    val url: String,
    val timeout: Long,
    val retryCount: Int,
    val requestBody: RequestBody,
) {
    val retryCountOnBackendError: Int get() = retryCount
}
