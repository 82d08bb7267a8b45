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
