// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.qr): called members only.
package com.vk.superapp.api.dto.qr

import com.vk.superapp.api.dto.auth.VkAuthAppScope

/** The answer to a sign-in code: who asks for the sign-in and the account it signs in. */
class QrInfoResponse(val authClientInfo: AuthInfo? = null, val profile: Profile? = null)

enum class ModalAuthFlowType { QrAuthFlow, MvkAuthFlow }

/** The service and the device that ask for the sign-in. */
class AuthInfo(
    val flowType: ModalAuthFlowType,
    val authId: String?,
    val domain: String,
    val device: Device,
    val clientInfo: ClientInfo?,
) {
    class Device(
        val deviceName: String,
        val deviceLocation: String,
        val deviceLocationMapUrl: String?,
        val deviceIp: String,
        val browserName: String,
    )

    class ClientInfo(
        val clientId: Int?,
        val clientName: String?,
        val clientIconUrl: String?,
        val isOfficialClient: Boolean,
        val scopeList: List<VkAuthAppScope>?,
        val termsLink: List<TermsLink>?,
    )

    class TermsLink(val name: String, val url: String)
}

/** The account that the sign-in is for. */
class Profile(val userFirstName: String, val userAvatarUrl: String?, val phone: String?)
