/*
 * Converts ProfileAllowed to and from a JSON object whose only known key is status_code, handing
 * the value itself to Moshi's AllowedValues adapter. Reading matches each key against the prepared
 * options and collects the value, and the object is built only after endObject has consumed the
 * whole object. Writing emits that same single key.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileAllowedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAllowed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")
    private val allowedValuesAdapter: JsonAdapter<AllowedValues> =
        moshi.adapter(AllowedValues::class.java, emptySet(), "statusCode")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProfileAllowed"})"

    override fun fromJson(reader: JsonReader): ProfileAllowed {
        var statusCode: AllowedValues? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for status_code or -1 for any other key, whose name and value
            // are both skipped so extra fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, and a repeated key overwrites the
                // earlier value.
                0 -> statusCode = allowedValuesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
            }
        }
        reader.endObject()

        // A null statusCode at this point means the key never appeared, so a missing-property
        // error is thrown.
        return ProfileAllowed(
            statusCode =
                statusCode ?: throw Util.missingProperty("statusCode", "status_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAllowed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status_code")
        allowedValuesAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
