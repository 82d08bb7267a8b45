// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.identity): called members only.
package com.vk.superapp.api.generated.identity

import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.identity.dto.IdentityAddAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityGetCardResponseDto
import com.vk.api.generated.identity.dto.IdentityGetLabelsTypeDto
import com.vk.api.generated.identity.dto.IdentityIdResponseDto
import com.vk.api.generated.identity.dto.IdentityLabelDto
import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the identity.* methods; a label goes either by its id or, for one the user named, by name. */
interface IdentityService {
    fun identityAddAddress(
        countryId: Int,
        cityId: Int,
        address: String,
        postalCode: String? = null,
        labelId: IdentityAddAddressLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<IdentityIdResponseDto> = rootCall<IdentityIdResponseDto>("identity.addAddress").apply {
        addParam("country_id", countryId)
        addParam("city_id", cityId)
        addParam("address", address)
        addParam("postal_code", postalCode)
        labelId?.also { addParam("label_id", it.value) }
        addParam("label_name", labelName)
    }

    fun identityAddEmail(email: String, labelId: IdentityAddEmailLabelIdDto? = null, labelName: String? = null): ApiMethodCall<IdentityIdResponseDto> =
        rootCall<IdentityIdResponseDto>("identity.addEmail").apply {
            addParam("email", email)
            labelId?.also { addParam("label_id", it.value) }
            addParam("label_name", labelName)
        }

    fun identityAddPhone(phone: String, labelId: IdentityAddPhoneLabelIdDto? = null, labelName: String? = null): ApiMethodCall<IdentityPhoneResponseDto> =
        rootCall<IdentityPhoneResponseDto>("identity.addPhone").apply {
            addParam("phone", phone)
            labelId?.also { addParam("label_id", it.value) }
            addParam("label_name", labelName)
        }

    fun identityDeleteAddress(id: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("identity.deleteAddress").apply { addParam("id", id) }

    fun identityDeleteEmail(id: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("identity.deleteEmail").apply { addParam("id", id) }

    fun identityDeletePhone(id: Int): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("identity.deletePhone").apply { addParam("id", id) }

    fun identityEditAddress(
        id: Int,
        countryId: Int,
        cityId: Int,
        address: String,
        postalCode: String? = null,
        labelId: IdentityEditAddressLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = rootCall<BaseOkResponseDto>("identity.editAddress").apply {
        addParam("id", id)
        addParam("country_id", countryId)
        addParam("city_id", cityId)
        addParam("address", address)
        addParam("postal_code", postalCode)
        labelId?.also { addParam("label_id", it.value) }
        addParam("label_name", labelName)
    }

    fun identityEditEmail(id: Int, email: String, labelId: IdentityEditEmailLabelIdDto? = null, labelName: String? = null): ApiMethodCall<BaseOkResponseDto> =
        rootCall<BaseOkResponseDto>("identity.editEmail").apply {
            addParam("id", id)
            addParam("email", email)
            labelId?.also { addParam("label_id", it.value) }
            addParam("label_name", labelName)
        }

    fun identityEditPhone(id: Int, phoneNumber: String, labelId: IdentityEditPhoneLabelIdDto? = null, labelName: String? = null): ApiMethodCall<IdentityPhoneResponseDto> =
        rootCall<IdentityPhoneResponseDto>("identity.editPhone").apply {
            addParam("id", id)
            addParam("phone_number", phoneNumber)
            labelId?.also { addParam("label_id", it.value) }
            addParam("label_name", labelName)
        }

    fun identityGetCard(): ApiMethodCall<IdentityGetCardResponseDto> = rootCall("identity.getCard")

    fun identityGetLabels(type: IdentityGetLabelsTypeDto? = null): ApiMethodCall<List<IdentityLabelDto>> =
        rootCall<List<IdentityLabelDto>>("identity.getLabels").apply { addParam("type", type?.value) }
}
