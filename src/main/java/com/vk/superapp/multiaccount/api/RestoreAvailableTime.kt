/*
 * Models when an account can be restored as one of four cases: now, never, a specific date, or
 * unknown. Each case writes itself to JSON through JSONObjectWithType with its case name. The
 * companion's from() reads the "type" string back to pick the case, and for the date case it
 * rebuilds the nested SimpleDate.
 */
package com.vk.superapp.multiaccount.api

import com.vk.core.util.JSONSerialize
import org.json.JSONException
import org.json.JSONObject

sealed interface RestoreAvailableTime : JSONSerialize {

    object Now : RestoreAvailableTime {
        override fun toJSONObject(): JSONObjectWithType {
            return JSONObjectWithType("Now")
        }
    }

    object Never : RestoreAvailableTime {
        override fun toJSONObject(): JSONObjectWithType {
            return JSONObjectWithType("Never")
        }
    }

    /**
     * The date is nested as its own JSON object under "date", which is the key from() reads for
     * this case.
     */
    data class Date(val date: SimpleDate) : RestoreAvailableTime {
        override fun toJSONObject(): JSONObject {
            return JSONObjectWithType("Date")
                .put("date", date.toJSONObject())
        }
    }

    object Unknown : RestoreAvailableTime {
        override fun toJSONObject(): JSONObjectWithType {
            return JSONObjectWithType("Unknown")
        }
    }

    companion object {
        /**
         * A missing "type" gives an empty string from optString, so it falls to the else branch
         * and throws IllegalArgumentException. JSONException comes only from a "Date" entry that
         * has no "date" object.
         */
        @Throws(JSONException::class)
        fun from(json: JSONObject): RestoreAvailableTime = when (json.optString("type")) {
            "Now" -> Now
            "Never" -> Never
            "Date" -> {
                val dateJson = json.getJSONObject("date")
                val date = SimpleDate(dateJson)
                Date(date)
            }
            "Unknown" -> Unknown
            else -> throw IllegalArgumentException("Cannot deserialize RestoreAvailableTime from json $json")
        }
    }
}
