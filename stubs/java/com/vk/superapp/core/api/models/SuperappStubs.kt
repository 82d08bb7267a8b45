// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.api.models): called members only.
package com.vk.superapp.core.api.models

import org.json.JSONArray

enum class VkGender(val value: Int) {
    UNDEFINED(0),
    FEMALE(1),
    MALE(2);

    val id: Int get() = value

    companion object {
        fun fromValue(value: Int?): VkGender = values().firstOrNull { it.value == value } ?: UNDEFINED

        fun fromId(id: Int): VkGender = fromValue(id)
    }
}

class WebAuthAnswer

enum class SignUpField(val value: String) {
    FIRST_LAST_NAME("first_last_name"),
    NAME("name"),
    BIRTHDAY("birthday"),
    GENDER("gender"),
    AVATAR("avatar"),
    PASSWORD("password");

    companion object {
        fun parse(json: JSONArray?): List<SignUpField> =
            (0 until (json?.length() ?: 0)).mapNotNull { i -> values().firstOrNull { it.value == json?.optString(i) } }
    }
}

data class SignUpParams(val minAge: Int = 0, val isGenderNeeded: Boolean = false)

data class SignUpIncompleteFieldsModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: VkGender? = null,
) {
    val isSignUpIncompleteFieldsModelNotEmpty: Boolean get() = firstName != null || lastName != null || gender != null
}

/** Why and until when a user is banned. */
data class BanInfo(val firstName: String?, val photo: String?, val message: String?)
