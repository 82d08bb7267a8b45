// Stand-in for VK SDK classes not in the tree (package com.vk.api.external.chain): called members only.
package com.vk.api.external.chain

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall

/**
 * Around an anonymous call: would get a new anonymous token when the old one is refused. No VK host
 * gives one here, so the call's answer passes on unchanged.
 */
class AnonymousTokenChainCall<T>(
    manager: VKApiManager,
    private val retryCount: Int,
    private val chain: ChainCall<out T>,
) : ChainCall<T>(manager) {
    override fun call(args: ChainArgs): T = chain.call(args)
}

/**
 * Around a call with a user token: would refresh an expired token and call again. No VK host
 * refreshes tokens here, so the call's answer passes on unchanged.
 */
class AccessTokenRefreshChainCall<T>(
    manager: VKApiManager,
    private val chain: ChainCall<out T>,
    private val retryCount: Int,
) : ChainCall<T>(manager) {
    override fun call(args: ChainArgs): T = chain.call(args)
}
