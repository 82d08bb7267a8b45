// Stand-in for VK SDK classes not in the tree (package com.vk.api.external.okhttp): called members only.
package com.vk.api.external.okhttp

import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.okhttp.OkHttpMethodCall

/** A method call as sent, which also tells whether it goes anonymously and without auth. */
class AnonymousOkHttpMethodCall(b: Builder) : OkHttpMethodCall(b) {
    val isAnonymous: Boolean = b.isAnonymous
    val forceRemoveAuth: Boolean = b.forceRemoveAuth

    class Builder : OkHttpMethodCall.Builder() {
        var isAnonymous: Boolean = false
            private set
        var forceRemoveAuth: Boolean = false
            private set

        override fun from(call: VKMethodCall): Builder = apply {
            super.from(call)
            isAnonymous = call.isAnonymous
            forceRemoveAuth = call.forceRemoveAuth
        }

        override fun build(): AnonymousOkHttpMethodCall = AnonymousOkHttpMethodCall(this)
    }
}
