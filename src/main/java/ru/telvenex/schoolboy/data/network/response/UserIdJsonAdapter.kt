/*
 * Reads and writes UserId as a JSON object whose only handled key is userId. fromJson skips any
 * other key, rejects an explicit null userId, and fails after the object closes if userId never
 * appeared. toJson writes that single key and requires a non-null UserId.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserIdJsonAdapter(moshi: Moshi) : JsonAdapter<UserId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "userId")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("UserId").append(')')
    }

    override fun fromJson(reader: JsonReader): UserId {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at once here, while an absent key is caught later, when
                // UserId is constructed.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserId(userId = userId ?: throw Util.missingProperty("userId", "userId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserId?) {
        // Null input throws instead of writing null unless the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
