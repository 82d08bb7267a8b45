/*
 * Holds a birthday whose day, month or year may each be unknown, parsed from JSON and written to
 * and read from Serializer streams.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer
import org.json.JSONObject

data class SignUpIncompleteBirthday(
    val day: Int? = null,
    val month: Int? = null,
    val year: Int? = null,
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order of day, month and year must match the read order in createFromSerializer, or
     * the values come back in the wrong fields.
     */
    override fun serializeTo(s: Serializer) = with(s) {
        writeIntOpt(day)
        writeIntOpt(month)
        writeIntOpt(year)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUpIncompleteBirthday> {
            override fun createFromSerializer(s: Serializer) = with(s) {
                SignUpIncompleteBirthday(
                    day = readIntOpt(),
                    month = readIntOpt(),
                    year = readIntOpt(),
                )
            }

            override fun newArray(size: Int) =
                arrayOfNulls<SignUpIncompleteBirthday>(size)
        }

        /**
         * A missing key and an explicit -1 both map to null, so {"day":5,"year":-1} yields day 5,
         * month null and year null.
         */
        @JvmStatic
        fun parse(json: JSONObject): SignUpIncompleteBirthday = with (json) {
            SignUpIncompleteBirthday(
                day = optInt("day", -1).takeIf { it != -1 },
                month = optInt("month", -1).takeIf { it != -1 },
                year = optInt("year", -1).takeIf { it != -1 },
            )
        }
    }
}
