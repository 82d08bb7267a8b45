/*
 * Reads and writes TokenResponse as a JSON object with snake_case keys, using a single String
 * adapter from Moshi for all five fields. fromJson collects each value into a nullable local as
 * names arrive in any order and skips unknown keys. Once the object closes, it constructs
 * TokenResponse, failing if any field was null or never seen. toJson writes the five keys in one
 * fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {

    /**
     * The index of each name here is the selectName result handled in fromJson, from token_type 0
     * to expires_in 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token_type", "access_token",
        "refresh_token", "scope", "expires_in")

    /**
     * Although it is labelled tokenType, this one adapter serves every field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "tokenType")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var tokenType: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var scope: String? = null
        var expiresIn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails with an error naming both the Kotlin property and the
                // JSON key. A repeated key overwrites its earlier value.
                0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                        "token_type", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "access_token", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                        "refresh_token", reader)
                3 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                        "scope", reader)
                4 -> expiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                        "expires_in", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order. If only token_type and access_token
        // arrived, the error names refreshToken and refresh_token, and the later missing fields go
        // unreported.
        return TokenResponse(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
                reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
                reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
        // Null input is rejected, so writing a nullable value needs nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("expires_in")
        stringAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
