/*
 * Extends VKApiManager so method calls run through an anonymous-capable executor and chain. Each
 * call is built into a SuperMethodChainCall over an AnonymousOkHttpExecutor that is created
 * lazily. Anonymous calls that do not skip validation get one more wrapper, an
 * AnonymousTokenChainCall, around the chain the base class builds.
 */
package com.vk.api.external

import com.vk.api.external.chain.AnonymousTokenChainCall
import com.vk.api.external.okhttp.AnonymousOkHttpMethodCall
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig

open class ExternalApiManager(config: VKApiConfig) : VKApiManager(config) {

    /**
     * The executor is created on first access, from the same config given to the base manager.
     */
    private val lazyExecutor = lazy { AnonymousOkHttpExecutor(OkHttpExecutorConfig(config)) }

    override fun <T> createMethodChainCall(
        call: VKMethodCall,
        parser: VKApiJSONResponseParser<T>?
    ): ChainCall<T> {
        return SuperMethodChainCall(
            this,
            executor,
            AnonymousOkHttpMethodCall.Builder().from(call),
            config.deviceId.value,
            config.lang,
            parser
        )
    }

    override fun <T> wrapCall(call: VKMethodCall, chainCall: ChainCall<out T>): ChainCall<T> {
        var chain = super.wrapCall(call, chainCall)
        if (
            call.isAnonymous &&
            !call.skipValidation
        ) {
            // This is added last, so it is the outermost layer around the whole base chain.
            chain = AnonymousTokenChainCall(
                this,
                call.retryCount,
                chain
            )
        }
        return chain
    }

    /**
     * The overridden type lets callers use the anonymous executor without a cast.
     */
    override val executor: AnonymousOkHttpExecutor
        get() = lazyExecutor.value
}
