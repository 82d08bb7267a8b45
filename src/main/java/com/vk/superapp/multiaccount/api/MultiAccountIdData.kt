/*
 * Holds a multi-account identifier record and round-trips it through JSON under the keys id,
 * created and sent.
 */
package com.vk.superapp.multiaccount.api

import org.json.JSONObject

data class MultiAccountIdData(
    val id: String,
    val created: Long,
    val sent: Boolean
) {

    /**
     * Throws JSONException when id is absent; a missing created reads as 0 and a missing sent
     * reads as false.
     */
    constructor(json: JSONObject) : this(
        id = json.getString("id"),
        created = json.optLong("created"),
        sent = json.optBoolean("sent")
    )

    fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("created", created)
            .put("sent", sent)
    }

    companion object {
        val EMPTY = MultiAccountIdData(
            id = "",
            created = 0,
            sent = false
        )
    }
}
