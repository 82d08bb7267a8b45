// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.chain): called members only.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKAnonymousToken
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpMethodCall
import com.vk.api.sdk.utils.TokenExponentialBackoff
import com.vk.api.sdk.utils.VKValidationLocker
import com.vk.api.sdk.utils.log.Logger
import java.io.IOException

/** What a chain hands down on a repeated call: the captcha answer, if the user gave one. */
class ChainArgs {
    var captchaSid: String? = null
    var captchaKey: String? = null
}

/** One link of the chain a call runs through; each link wraps the next one. */
abstract class ChainCall<T>(val manager: VKApiManager) {
    abstract fun call(args: ChainArgs): T
}

/** The innermost link: sends the method call through the executor and parses the answer. */
open class MethodChainCall<T>(
    manager: VKApiManager,
    protected val okHttpExecutor: OkHttpExecutor,
    protected val callBuilder: OkHttpMethodCall.Builder,
    protected val defaultDeviceId: String,
    protected val defaultLang: String,
    protected val parser: VKApiJSONResponseParser<T>?,
) : ChainCall<T>(manager) {

    @Suppress("UNCHECKED_CAST")
    override fun call(args: ChainArgs): T {
        args.captchaSid?.let { callBuilder.args("captcha_sid", it) }
        args.captchaKey?.let { callBuilder.args("captcha_key", it) }
        if (!callBuilder.args.containsKey("device_id")) callBuilder.args("device_id", defaultDeviceId)
        if (!callBuilder.args.containsKey("lang")) callBuilder.args("lang", defaultLang)
        val response = okHttpExecutor.execute(callBuilder.build())
        return parser?.parse(response) as T
    }

    /** Logs that the method went with the app's id and secret instead of a token. */
    protected fun trackClientIdClientSecretMethods(anonymousToken: VKAnonymousToken?, builder: OkHttpMethodCall.Builder) {
        val reason = if (anonymousToken == null) "no anonymous token" else "anonymous token not used"
        manager.config.logger.log(
            Logger.LogLevel.DEBUG,
            "${builder.method} is called with client_id and client_secret ($reason)",
            null,
        )
    }
}

/** Calls again, up to retryCount more times, when the call fails on the way (I/O). */
class ErrorRetryChainCall<T>(
    manager: VKApiManager,
    private val retryCount: Int,
    private val chain: ChainCall<out T>,
) : ChainCall<T>(manager) {
    override fun call(args: ChainArgs): T {
        var attempt = 0
        while (true) {
            try {
                return chain.call(args)
            } catch (e: IOException) {
                if (attempt++ >= retryCount) throw e
            }
        }
    }
}

/**
 * Where the API asks for a validation (captcha, confirmation): the config's validation handler shows
 * it. The handler here has no screens, so the call's answer passes on unchanged.
 */
class ValidationHandlerChainCall<T>(
    manager: VKApiManager,
    private val retryCount: Int,
    private val chain: ChainCall<out T>,
    private val validationLock: VKValidationLocker,
) : ChainCall<T>(manager) {
    override fun call(args: ChainArgs): T = chain.call(args)
}

/**
 * When the API answers with an internal error, calls to the same address wait out a growing delay
 * (the backoff); a good answer resets it.
 */
class InternalErrorChainCall<T>(
    manager: VKApiManager,
    private val token: String,
    private val backoff: TokenExponentialBackoff,
    private val chain: ChainCall<out T>,
) : ChainCall<T>(manager) {
    override fun call(args: ChainArgs): T {
        backoff.waitIfNeeded(token)
        try {
            return chain.call(args).also { backoff.reset(token) }
        } catch (e: VKApiExecutionException) {
            if (e.code == INTERNAL_SERVER_ERROR) backoff.backoff(token)
            throw e
        }
    }

    private companion object {
        const val INTERNAL_SERVER_ERROR = 10
    }
}
