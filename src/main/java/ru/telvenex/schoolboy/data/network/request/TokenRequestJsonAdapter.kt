/*
 * Reads and writes TokenRequest as a JSON object with one string key, token. The reader ignores
 * any other key and rejects both a missing token and an explicit null. The writer emits only the
 * token key.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TokenRequest)"

    override fun fromJson(reader: JsonReader): TokenRequest {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            // The options table holds only index 0, so every other key lands in -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
                }
            }
        }
        reader.endObject()
        // An object such as {}, or one with only unrelated keys, reaches here with token still
        // null and throws.
        return TokenRequest(
            token = token ?: throw Util.missingProperty(
                "token", "token", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
