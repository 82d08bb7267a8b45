// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.states): called members only.
package com.vk.superapp.api.states

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import kotlinx.parcelize.Parcelize

/** What one sign-in request sends: the credentials or sid it signs in with, as request parameters. */
@Parcelize
class VkAuthState private constructor(
    val authCredentials: VkAuthCredentials?,
    private val params: HashMap<String, String>,
    val skippedSilentTokenSteps: MutableList<VkCheckSilentTokenStep>,
) : Parcelable {

    fun setRemoveBinding(removeBinding: Boolean): VkAuthState = apply {
        params["remove_binding"] = if (removeBinding) "1" else "0"
    }

    fun addSkippedStep(step: VkCheckSilentTokenStep) {
        skippedSilentTokenSteps.add(step)
    }

    companion object {
        private fun of(credentials: VkAuthCredentials?, vararg params: Pair<String, String?>) = VkAuthState(
            credentials,
            HashMap(params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()),
            ArrayList(),
        )

        fun byUsernamePassword(username: String, password: String, validationSid: String?): VkAuthState =
            byUsernamePassword(login = username, password = password, sid = validationSid, isPhoneSid = false)

        fun byUsernamePassword(login: String, password: String, sid: String?, isPhoneSid: Boolean = false): VkAuthState =
            of(VkAuthCredentials(login, password), "username" to login, "password" to password, "sid" to sid,
                "is_phone_sid" to if (isPhoneSid) "1" else null)

        fun forDirectAuth(sid: String, login: String, isSkipConfirmEnabled: Boolean, isConfirmedAdditionalData: Boolean = false): VkAuthState =
            of(null, "sid" to sid, "username" to login, "skip_confirm" to if (isSkipConfirmEnabled) "1" else "0",
                "confirmed_additional_data" to if (isConfirmedAdditionalData) "1" else null)

        fun forPasskey(sid: String): VkAuthState = of(null, "passkey_sid" to sid)

        fun forPhoneActivationSid(sid: String, hash: String?): VkAuthState =
            of(null, "phone_activation_sid" to sid, "hash" to hash)

        fun forExtendSid(sid: String, csrfHash: String, isConfirmedAdditionalData: Boolean): VkAuthState =
            of(null, "extend_sid" to sid, "csrf_hash" to csrfHash,
                "confirmed_additional_data" to if (isConfirmedAdditionalData) "1" else "0")
    }
}

class VkGetOauthTokenArgs
