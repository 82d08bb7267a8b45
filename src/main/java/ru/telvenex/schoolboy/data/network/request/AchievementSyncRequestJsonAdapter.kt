/*
 * Moshi adapter for AchievementSyncRequest, a one-key object that holds token. fromJson reads the
 * object, ignores other keys and requires token to be present and non-null. toJson writes the same
 * single key.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementSyncRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementSyncRequest?>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    override fun toString(): String {
        // Capacity 44 fits the text exactly: 21 for the prefix, 22 for the class name and 1 for
        // the bracket.
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("AchievementSyncRequest")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): AchievementSyncRequest {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws unexpectedNull at once; if the token key appears more
                // than once, the last value is kept.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // Raised only when no token key was read at all, after endObject has consumed the closing
        // brace.
        return if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        } else AchievementSyncRequest(
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, value: AchievementSyncRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    init {
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        options = Options.of("token")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "token")
    }
}
