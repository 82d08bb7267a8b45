/*
 * Extends VKMethodCall with per-call auth options: forcing token removal, an explicit access token
 * and secret, or the token of a given user. The Builder collects these through chaining methods,
 * since its properties have private setters. The constructor copies them into read-only fields, so
 * a built call keeps its values even if the builder is changed later. Overrides of inherited
 * builder methods return Builder so chains can continue with the added methods.
 */
package com.vk.api.external

import com.vk.api.sdk.VKMethodCall
import com.vk.dto.common.id.UserId

open class InternalMethodCall(b: Builder) : VKMethodCall(b) {

    val forceRemoveAccessToken: Boolean
    val requestAccessToken: String?
    val requestSecret: String?
    val userIdForUseAccessToken: UserId?

    init {
        forceRemoveAccessToken = b.forceRemoveAccessToken
        requestAccessToken = b.requestAccessToken
        requestSecret = b.requestSecret
        userIdForUseAccessToken = b.userIdForUseAccessToken
    }

    /**
     * Starts with token removal off and no token, secret or user.
     */
    open class Builder : VKMethodCall.Builder() {
        var forceRemoveAccessToken: Boolean = false
            private set
        var requestAccessToken: String? = null
            private set
        var requestSecret: String? = null
            private set
        var userIdForUseAccessToken: UserId? = null
            private set

        open fun forceRemoveAccessToken(forceRemoveAccessToken: Boolean): Builder {
            this.forceRemoveAccessToken = forceRemoveAccessToken
            return this
        }

        /**
         * Passing null clears a token set earlier.
         */
        open fun accessToken(requestAccessToken: String?): Builder {
            this.requestAccessToken = requestAccessToken
            return this
        }

        open fun secret(requestSecret: String?): Builder {
            this.requestSecret = requestSecret
            return this
        }

        /**
         * Takes a non-null id, so a user chosen here cannot be cleared through this method.
         */
        open fun withAccessTokenOf(userId: UserId): Builder {
            userIdForUseAccessToken = userId
            return this
        }

        override fun build() = InternalMethodCall(this)

        /**
         * Delegates to the base builder and narrows the return type so the added methods stay
         * reachable in a chain.
         */
        override fun forceAnonymous(forceAnonymous: Boolean): Builder {
            super.forceAnonymous(forceAnonymous)
            return this
        }

        override fun forceRemoveAuth(forceRemoveAuth: Boolean): Builder {
            super.forceRemoveAuth(forceRemoveAuth)
            return this
        }

        override fun url(url: String?): Builder {
            super.url(url)
            return this
        }
    }
}
