/*
 * Turns a modal or QR auth request into one ModalAuthInfo. It copies device and profile fields
 * directly and builds a ConsentScreenInfo from the client's optional details. ModalAuthInfoParams
 * bundles the inputs, and getQrInfo reads them without keeping state, so calls need no particular
 * order.
 */
package com.vk.auth.modal.base

import com.vk.auth.main.TermsLink
import com.vk.auth.ui.consent.ConsentScreenInfo
import com.vk.superapp.api.dto.qr.AuthInfo
import com.vk.superapp.api.dto.qr.ModalAuthFlowType
import com.vk.superapp.api.dto.qr.Profile

class ModalAuthInfoFactory {

    fun getQrInfo(
        params: ModalAuthInfoParams
    ): ModalAuthInfo {
        val flowType = params.flowType
        val code = params.code
        val authId = params.authId
        // A missing clientInfo gives an empty name and, below, a non-official client rather than
        // failing. The consent info built later uses the same fallback.
        val clientName = params.clientInfo.clientInfo?.clientName ?: ""
        val domain = params.clientInfo.domain
        // browserName here is taken from the device's deviceName, while userBrowserName further
        // down takes device.browserName; the two values are separate fields.
        val browserName = params.clientInfo.device.deviceName
        val browserLocation = params.clientInfo.device.deviceLocation
        val browserLocationMapUrl = params.clientInfo.device.deviceLocationMapUrl
        val deviceIp = params.clientInfo.device.deviceIp
        val userFirstName = params.profile.userFirstName
        val userAvatarUrl = params.profile.userAvatarUrl
        val userBrowserName = params.clientInfo.device.browserName
        // The result is false when clientInfo or its isOfficialClient value is null, so a missing
        // client is never treated as official.
        val isClientOfficial = params.clientInfo.clientInfo?.isOfficialClient ?: false
        // A null phone becomes an empty string, so ModalAuthInfo always gets a non-null phone.
        val phone = params.profile.phone ?: ""
        val external = params.isExternal
        // The name and icon fall back to "", so a null clientInfo, clientName or clientIconUrl
        // does not fail here, matching clientName above. appId, scopes and termsLinks also
        // tolerate a missing clientInfo.
        val consentScreenInfo = ConsentScreenInfo(
            appId = params.clientInfo.clientInfo?.clientId,
            appName = clientName,
            appIcon = params.clientInfo.clientInfo?.clientIconUrl ?: "",
            scopes = params.clientInfo.clientInfo?.scopeList,
            termsLinks = params.clientInfo.clientInfo?.termsLink?.map {
                // Each terms entry uses its name as both title and onlyLink. For example, a link
                // named "Terms" with url u gives TermsLink("Terms", "Terms", u).
                TermsLink(
                    title = it.name,
                    onlyLink = it.name,
                    link = it.url
                )
            } ?: emptyList()
        )
        // clientName is passed here and also goes into consentScreenInfo.appName, so both always
        // hold the same value.
        return ModalAuthInfo(
            flowType = flowType,
            code = code,
            authId = authId,
            clientName = clientName,
            domain = domain,
            browserName = browserName,
            browserLocation = browserLocation,
            browserLocationMapUrl = browserLocationMapUrl,
            deviceIp = deviceIp,
            userFirstName = userFirstName,
            userAvatarUrl = userAvatarUrl,
            phone = phone,
            userBrowserName = userBrowserName,
            isClientOfficial = isClientOfficial,
            consentScreenInfo = consentScreenInfo,
            external = external
        )
    }

    /**
     * This is a plain class rather than a data class, so it gets no generated equals, copy or
     * toString.
     */
    class ModalAuthInfoParams(
        val flowType: ModalAuthFlowType,
        val code: String,
        val authId: String,
        val clientInfo: AuthInfo,
        val profile: Profile,
        val isExternal: Boolean
    )
}
