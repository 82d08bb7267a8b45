// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.account): called members only.
package com.vk.superapp.api.dto.account

import com.vk.dto.common.id.UserId
import org.json.JSONObject

/** The signed-in user's name, phone and photo. */
data class ProfileShortInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val photo200: String? = null,
    val email: String? = null,
    val userHash: String? = null,
    val payload: Payload? = null,
) {
    /** What the token that the info was asked with was given for. */
    data class Payload(val appId: Int, val userId: UserId)

    val fullName: String?
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            .takeIf { it.isNotEmpty() }

    fun toJson(): String = JSONObject()
        .put("first_name", firstName)
        .put("last_name", lastName)
        .put("phone", phone)
        .put("photo_200", photo200)
        .put("email", email)
        .toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): ProfileShortInfo? = runCatching {
            val obj = JSONObject(json)
            fun opt(key: String) = if (obj.isNull(key)) null else obj.optString(key)
            ProfileShortInfo(opt("first_name"), opt("last_name"), opt("phone"), opt("photo_200"), opt("email"))
        }.getOrNull()
    }
}
