/*
 * Converts RefreshTokenTooEarlyResponse to and from JSON through Moshi's streaming reader and
 * writer. fromJson walks the object once. It matches each key against the options table and
 * decodes the value with the single shared String adapter into local nullable variables. Only
 * after the object closes does it check that both tokens were seen and build the result. toJson
 * writes the two keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenTooEarlyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenTooEarlyResponse>() {
    /**
     * Index order matters: selectName returns 0 for access_token and 1 for refresh_token, which
     * the when branches rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "refresh_token")

    /**
     * One String adapter decodes and encodes both token fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "access_token")

    public override fun toString(): String {
        // Capacity 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
        // parenthesis.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("RefreshTokenTooEarlyResponse").append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): RefreshTokenTooEarlyResponse {
        var access_token: String? = null
        var refresh_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values. A repeated known key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token",
                            "access_token", reader)
                }
                1 -> {
                    refresh_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token",
                            "refresh_token", reader)
                }
            }
        }
        reader.endObject()
        // Presence is checked only here. For example, {"access_token":"a"} reads fine until this
        // point, then fails as missing refresh_token.
        return RefreshTokenTooEarlyResponse(
            access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", reader),
            refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RefreshTokenTooEarlyResponse?) {
        // Null input is rejected instead of written as JSON null; nullSafe() provides that
        // behaviour.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refresh_token)
        writer.endObject()
    }
}
