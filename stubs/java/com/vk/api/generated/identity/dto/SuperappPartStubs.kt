// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.identity.dto): called members only.
package com.vk.api.generated.identity.dto

import com.google.gson.annotations.SerializedName

enum class IdentityGetLabelsTypeDto(val value: String) {
    @SerializedName("address") ADDRESS("address"),
    @SerializedName("email") EMAIL("email"),
    @SerializedName("phone") PHONE("phone");
}

enum class IdentityEditPhoneLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("2") TYPE_2(2),
    @SerializedName("3") TYPE_3(3);
}

enum class IdentityEditEmailLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("3") TYPE_3(3);
}

enum class IdentityEditAddressLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("2") TYPE_2(2);
}

enum class IdentityAddPhoneLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("2") TYPE_2(2),
    @SerializedName("3") TYPE_3(3);
}

enum class IdentityAddEmailLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("3") TYPE_3(3);
}

enum class IdentityAddAddressLabelIdDto(val value: Int) {
    @SerializedName("1") TYPE_1(1),
    @SerializedName("2") TYPE_2(2);
}

/** The id the server gave a new address or email. */
class IdentityIdResponseDto(
    @SerializedName("id")
    val id: Int = 0,
)

class IdentityEmailDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("label")
    val label: IdentityLabelDto = IdentityLabelDto(),
    @SerializedName("email")
    val email: String = "",
)

class IdentityAddressDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("label")
    val label: IdentityLabelDto = IdentityLabelDto(),
    @SerializedName("country_id")
    val countryId: Int = 0,
    @SerializedName("city_id")
    val cityId: Int = 0,
    @SerializedName("specified_address")
    val specifiedAddress: String = "",
    @SerializedName("postal_code")
    val postalCode: String = "",
)

/** identity.getCard: the user's phones, emails and addresses. */
class IdentityGetCardResponseDto(
    @SerializedName("phones")
    val phones: List<IdentityPhoneDto> = emptyList(),
    @SerializedName("emails")
    val emails: List<IdentityEmailDto> = emptyList(),
    @SerializedName("addresses")
    val addresses: List<IdentityAddressDto> = emptyList(),
)
