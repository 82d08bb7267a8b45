/*
 * Holds one account's profile data and converts it to and from a JSONObject. The secondary
 * constructor reads the same keys that toJSONObject writes.
 */
package com.vk.superapp.multiaccount.api

import com.vk.core.util.JSONSerialize
import com.vk.dto.common.id.UserId
import org.json.JSONObject

data class MultiAccountUserData(
    val userId: UserId,
    val name: String,
    val avatar: String?,
    val phone:String?,
    val email:String?,
    val counter:Int
) : JSONSerialize {

    /**
     * Nullable fields go through putOpt, which leaves the key out entirely when the value is null.
     */
    override fun toJSONObject(): JSONObject {
        // The counter is always written as 0, not the current value
        return JSONObject()
            .put("user_id",userId.value)
            .put("name",name)
            .putOpt("avatar",avatar)
            .putOpt("phone",phone)
            .putOpt("email",email)
            .put("counter",0)
    }

    /**
     * Missing keys give 0 for user_id and counter, and an empty string, not null, for avatar,
     * phone and email. So a null avatar that is written out and read back returns as an empty
     * string.
     */
    constructor(jsonObject: JSONObject) :
            this(
                userId = UserId(jsonObject.optLong("user_id")),
                name = jsonObject.optString("name"),
                avatar = jsonObject.optString("avatar"),
                phone = jsonObject.optString("phone"),
                email = jsonObject.optString("email"),
                counter = jsonObject.optInt("counter", 0)
            )
}
