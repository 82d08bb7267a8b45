// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.account): called members only.
package com.vk.superapp.api.generated.account

import com.vk.api.generated.account.dto.AccountCheckPasswordResponseDto
import com.vk.api.generated.account.dto.AccountGetEmailResponseDto
import com.vk.api.generated.account.dto.AccountGetPhoneResponseDto
import com.vk.api.generated.account.dto.AccountGetProfileNavigationInfoResponseDto
import com.vk.api.generated.account.dto.AccountGetProfilesSwitcherInfoResponseDto
import com.vk.api.generated.account.dto.AccountGetTogglesResponseDto
import com.vk.api.generated.account.dto.AccountUserSettingsDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the account.* methods; parameters left null are not sent. */
interface AccountService {
    fun accountGetMulti(fields: List<String>? = null): ApiMethodCall<com.vk.api.generated.account.dto.AccountGetMultiResponseDto> =
        rootCall<com.vk.api.generated.account.dto.AccountGetMultiResponseDto>("account.getMulti").apply {
            fields?.also { addParam("fields", it) }
        }

    fun accountGetInfo(
        fields: List<com.vk.api.generated.account.dto.AccountGetInfoFieldsDto>? = null,
    ): ApiMethodCall<com.vk.api.generated.account.dto.AccountInfoDto> =
        rootCall<com.vk.api.generated.account.dto.AccountInfoDto>("account.getInfo").apply {
            fields?.also { addParam("fields", it.map(com.vk.api.generated.account.dto.AccountGetInfoFieldsDto::value)) }
        }

    fun accountCheckPassword(
        password: String,
        lastName: String? = null,
        firstName: String? = null,
        birthday: String? = null,
        phone: String? = null,
    ): ApiMethodCall<AccountCheckPasswordResponseDto> = rootCall<AccountCheckPasswordResponseDto>("account.checkPassword").apply {
        addParam("password", password)
        addParam("last_name", lastName)
        addParam("first_name", firstName)
        addParam("birthday", birthday)
        addParam("phone", phone)
    }

    fun accountNeedServicePolicy(appId: Int, superappToken: String? = null): ApiMethodCall<BaseBoolIntDto> =
        rootCall<BaseBoolIntDto>("account.needServicePolicy").apply {
            addParam("app_id", appId)
            addParam("superapp_token", superappToken)
        }

    fun accountGetProfileNavigationInfo(): ApiMethodCall<AccountGetProfileNavigationInfoResponseDto> =
        rootCall("account.getProfileNavigationInfo")

    fun accountGetToggles(toggles: List<String>? = null): ApiMethodCall<AccountGetTogglesResponseDto> =
        rootCall<AccountGetTogglesResponseDto>("account.getToggles").apply {
            toggles?.also { addParam("toggles", it) }
        }

    fun accountGetEmail(appId: Int? = null): ApiMethodCall<AccountGetEmailResponseDto> =
        rootCall<AccountGetEmailResponseDto>("account.getEmail").apply {
            appId?.also { addParam("app_id", it) }
        }

    fun accountGetPhone(appId: Int? = null): ApiMethodCall<AccountGetPhoneResponseDto> =
        rootCall<AccountGetPhoneResponseDto>("account.getPhone").apply {
            appId?.also { addParam("app_id", it) }
        }

    fun accountGetProfileShortInfo(superappToken: String? = null): ApiMethodCall<AccountUserSettingsDto> =
        rootCall<AccountUserSettingsDto>("account.getProfileShortInfo").apply {
            addParam("superapp_token", superappToken)
        }

    fun accountGetProfilesSwitcherInfo(exchangeTokens: List<String>? = null): ApiMethodCall<AccountGetProfilesSwitcherInfoResponseDto> =
        rootCall<AccountGetProfilesSwitcherInfoResponseDto>("account.getProfilesSwitcherInfo").apply {
            exchangeTokens?.also { addParam("exchange_tokens", it) }
        }

    fun accountValidateBirthday(birthday: String): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("account.validateBirthday").apply {
            addParam("birthday", birthday)
        }

    fun accountGetCounters(): ApiMethodCall<com.vk.api.generated.account.dto.AccountAccountCountersDto> =
        rootCall("account.getCounters")
}

fun AccountService(): AccountService = object : AccountService {}
