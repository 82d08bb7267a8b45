/*
 * Converts generated account and auth API DTOs into the superapp's own account models. Each method
 * is a stateless one-to-one mapping. Nested DTOs are flattened into ProfileShortInfo,
 * ProfileNavigationInfo, toggles or password-check results. Enum-like raw values are resolved
 * through the target types' own parse and find lookups.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.account.dto.AccountCheckPasswordResponseDto
import com.vk.api.generated.account.dto.AccountGetProfileNavigationInfoResponseDto
import com.vk.api.generated.account.dto.AccountGetTogglesResponseDto
import com.vk.api.generated.account.dto.AccountUserSettingsDto
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto
import com.vk.dto.common.id.toUserId
import com.vk.superapp.api.dto.account.AccountAnonymousFeature
import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.ProfileNavigationInfo
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse

internal class AccountMapper {
    /**
     * Keeps the toggle list order and copies each toggle's name, enabled flag and value unchanged.
     */
    fun mapToAccountAnonymousToggles(response: AccountGetTogglesResponseDto): AccountAnonymousToggles = AccountAnonymousToggles(
        version = response.version,
        toggles = response.toggles.map { AccountAnonymousFeature(name = it.name, enabled = it.enabled, value = it.value) }
    )

    /**
     * The security level is matched by the DTO enum's raw value through SecurityLevel.parse.
     */
    fun mapToAccountCheckPasswordResponse(response: AccountCheckPasswordResponseDto): AccountCheckPasswordResponse = AccountCheckPasswordResponse(
        securityLevel = AccountCheckPasswordResponse.SecurityLevel.parse(response.securityLevel.value),
        securityMessage = response.securityMessage
    )

    /**
     * The second access factor is optional. A null DTO field stays null rather than going through
     * AccessFactor2.find.
     */
    fun mapToInitPasswordCheckResponse(response: AuthInitPasswordCheckResponseDto): InitPasswordCheckResponse = InitPasswordCheckResponse(
        accessFactor = InitPasswordCheckResponse.AccessFactor.find(response.accessFactor.value),
        accessFactor2 = response.accessFactor2?.let { InitPasswordCheckResponse.AccessFactor2.find(it.value) }
    )

    /**
     * Builds four sections from the matching nested navigation-info objects and combines them into
     * one ProfileNavigationInfo.
     */
    fun mapToProfileNavigationInfo(info: AccountGetProfileNavigationInfoResponseDto): ProfileNavigationInfo = with(info) {
        val security = ProfileNavigationInfo.SecurityInfo.find(securityNavigationInfo.securityLevel.value)

        // Unlike mapToProfileShortInfo, this variant leaves userHash and payload at their
        // constructor defaults.
        val account = with(accountNavigationInfo) {
            ProfileShortInfo(
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                photo200 = photo200
            )
        }

        // Missing card digits become an empty string. A type string that Type.find does not
        // recognise falls back to OPEN.
        val vkPay = with(vkpayPaymentsNavigationInfo) {
            ProfileNavigationInfo.VkPayNavigationInfo(
                enabled = isEnabled,
                cardDigits = cardDigits.orEmpty(),
                type = ProfileNavigationInfo.Type.find(type) ?: ProfileNavigationInfo.Type.OPEN
            )
        }

        val vkCombo = with(comboSubscriptionsNavigationInfo) {
            ProfileNavigationInfo.VkComboNavigationInfo(
                enabled = isEnabled,
                show = isShow
            )
        }

        ProfileNavigationInfo(
            account = account,
            vkPay = vkPay,
            vkCombo = vkCombo,
            security = security
        )
    }

    fun mapToProfileShortInfo(settings: AccountUserSettingsDto) = with(settings) {
        ProfileShortInfo(
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            photo200 = photo200,
            userHash = userHash,
            // The token payload is an untyped map; missing or mistyped entries fall back to zero
            payload = (tokenPayload as? Map<*, *>)?.let {
                // The casts are exact. An app_id stored as a Long, or a user_id stored as an Int,
                // fails its cast and becomes 0.
                ProfileShortInfo.Payload(
                    appId = it["app_id"] as? Int ?: 0,
                    userId = (it["user_id"] as? Long ?: 0L).toUserId()
                )
            }
        )
    }
}
