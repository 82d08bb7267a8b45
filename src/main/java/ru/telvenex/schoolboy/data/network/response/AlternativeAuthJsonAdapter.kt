/*
 * Reads and writes AlternativeAuth, a wrapper whose single field sits under the JSON key
 * "alternativeAuth". It passes that field's value to the AlternativeAuthBody adapter obtained from
 * Moshi. fromJson ignores every other key and requires the wrapped object to be both present and
 * non-null, throwing otherwise. toJson emits one object holding that single key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlternativeAuthJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeAuth>() {

    private val options: JsonReader.Options = JsonReader.Options.of("alternativeAuth")

    private val alternativeAuthBodyAdapter: JsonAdapter<AlternativeAuthBody> =
        moshi.adapter(AlternativeAuthBody::class.java, emptySet(), "alternativeAuth")

    override fun toString(): String {
        val sb = StringBuilder(37).run { append("GeneratedJsonAdapter("); append("AlternativeAuth"); toString() }
        return sb + ")"
    }

    override fun fromJson(reader: JsonReader): AlternativeAuth {
        var alternativeAuth: AlternativeAuthBody? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once, and a repeated key keeps the last
                // body read.
                0 -> alternativeAuth = alternativeAuthBodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alternativeAuth", "alternativeAuth", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // An absent key leaves alternativeAuth null at this point, which throws missingProperty.
        return AlternativeAuth(
            alternativeAuth = alternativeAuth ?: throw Util.missingProperty("alternativeAuth", "alternativeAuth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlternativeAuth?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("alternativeAuth")
        alternativeAuthBodyAdapter.toJson(writer, value.alternativeAuth)
        writer.endObject()
    }
}
