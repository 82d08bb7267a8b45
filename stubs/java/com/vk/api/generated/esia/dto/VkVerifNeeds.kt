// Stand-in for VK's SDK (not served): the ESIA user info of the verification API.
package com.vk.api.generated.esia.dto

import com.google.gson.annotations.SerializedName

/** A user's fields as ESIA (or the VK profile's differing fields) give them. */
data class EsiaEsiaUserInfoDto(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("bdate") val bdate: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("sex") val sex: SexDto? = null,
) {
    enum class SexDto(val value: Int) {
        @SerializedName("0") UNDEFINED(0),
        @SerializedName("1") FEMALE(1),
        @SerializedName("2") MALE(2),
    }
}
