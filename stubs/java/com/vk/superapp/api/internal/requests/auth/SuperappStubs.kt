// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.auth): called members only.
package com.vk.superapp.api.internal.requests.auth

class AuthValidatePhoneCancel {
    enum class Reason(val reason: String) {
        CANCEL("cancel"),
    }
}
