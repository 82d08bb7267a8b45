// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.chain.auth): called members only.
package com.vk.superapp.api.chain.auth

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.superapp.api.internal.VkApiNotServedException
import com.vk.superapp.core.api.models.WebAuthAnswer

/** Posts to a sign-in (OAuth) address and reads its answer; no VK host is served here, so it fails. */
class WebAuthHttpUrlChainCall(
    manager: VKApiManager,
    private val call: HttpUrlPostCall,
    private val tag: String,
) : ChainCall<WebAuthAnswer>(manager) {
    override fun call(args: ChainArgs): WebAuthAnswer = throw VkApiNotServedException(call.url)
}
