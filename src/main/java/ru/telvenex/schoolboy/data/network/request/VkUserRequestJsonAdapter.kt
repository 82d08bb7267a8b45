/*
 * Converts VkUserRequest to and from a JSON object with the keys access_token, client and force.
 * fromJson accepts the keys in any order through the options table, whose index order matches the
 * when branches, and builds the object only after the whole JSON object has been consumed. toJson
 * writes the three keys in a fixed order. All three values are required and must be non-null.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VkUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VkUserRequest>() {
    /**
     * Indexes 0, 1 and 2 here select the branches in fromJson, so reordering these names means
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "client", "force")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "force")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VkUserRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): VkUserRequest {
        return reader.run {
            beginObject()
            var accessToken: String? = null
            var client: String? = null
            var force: Boolean? = null
            // If a key appears twice in the input, the later value overwrites the earlier one, so
            // the last one wins.
            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails only after the loop with missingProperty.
                    0 -> accessToken = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("accessToken", "access_token", this)
                    1 -> client = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("client", "client", this)
                    2 -> force = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("force", "force", this)
                    -1 -> {
                        // A key outside the table is dropped together with its value, however
                        // deeply that value is nested.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            VkUserRequest(accessToken ?: throw Util.missingProperty("accessToken", "access_token", this), client ?: throw Util.missingProperty("client", "client", this), force ?: throw Util.missingProperty("force", "force", this))
        }
    }

    override fun toJson(writer: JsonWriter, value_: VkUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("access_token")
            stringAdapter.toJson(this, value_.accessToken)
            name("client")
            stringAdapter.toJson(this, value_.client)
            name("force")
            booleanAdapter.toJson(this, value_.force)
            endObject()
        }
    }
}
