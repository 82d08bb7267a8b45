/*
 * Chooses auth arguments for anonymous calls before handing off to MethodChainCall. On each call
 * it checks whether the builder is an AnonymousOkHttpMethodCall.Builder flagged anonymous. If so,
 * it sends the provider's anonymous token when that token is marked used, non-empty and auth is
 * not forced off. Otherwise it sends the app id and client secret instead. Any other builder
 * passes through unchanged.
 */
package com.vk.api.external

import com.vk.api.external.okhttp.AnonymousOkHttpMethodCall
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.MethodChainCall
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpMethodCall

open class SuperMethodChainCall<T>(
    manager: VKApiManager,
    okHttpExecutor: OkHttpExecutor,
    callBuilder: OkHttpMethodCall.Builder,
    defaultDeviceId: String,
    defaultLang: String,
    parser: VKApiJSONResponseParser<T>?
) : MethodChainCall<T>(
    manager,
    okHttpExecutor,
    callBuilder,
    defaultDeviceId,
    defaultLang,
    parser
) {

    override fun call(args: ChainArgs): T {
        val builder = callBuilder
        // Any other builder type counts as neither anonymous nor forced, so the branch below is
        // skipped.
        val isAnonymous = (builder as? AnonymousOkHttpMethodCall.Builder)?.isAnonymous == true
        val forceRemoveAuth = (builder as? AnonymousOkHttpMethodCall.Builder)?.forceRemoveAuth == true

        if (isAnonymous) {
            val anonymousToken = manager.config.anonymousTokenProvider.value

            val accessToken = anonymousToken?.token
            // The token and the client credentials exclude each other: setting one removes the
            // other's arguments.
            if (anonymousToken != null && anonymousToken.isUsed && !accessToken.isNullOrEmpty() && !forceRemoveAuth) {
                builder.args("access_token", accessToken)
                builder.args.remove("client_id")
                builder.args.remove("client_secret")
            } else {
                builder.args("client_id", manager.config.appId.toString())
                builder.args("client_secret", manager.config.clientSecret)
                builder.args.remove("access_token")
                // Tracking runs only when credentials were used because no usable token existed,
                // not when auth removal was forced.
                if (!forceRemoveAuth) {
                    trackClientIdClientSecretMethods(anonymousToken, builder)
                }
            }
        }

        // The base call sends the builder with the arguments chosen above.
        return super.call(args)
    }
}
