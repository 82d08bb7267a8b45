/*
 * Converts ProfileImageResponse to and from JSON with Moshi's streaming API. fromJson gathers ok
 * and path into nullable locals while scanning the object. It builds the response only after
 * endObject, so absence is checked once all keys have been seen. toJson writes both keys in a
 * fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ProfileImageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileImageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok",
                                                                    "path")

    /**
     * Boolean::class.javaPrimitiveType requests the adapter for primitive boolean. Both fields are
     * required, so neither uses a nullable adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "ok")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "path")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileImageResponse)"

    override fun fromJson(reader: JsonReader): ProfileImageResponse {
        var ok: Boolean? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                        reader)
                }
                1 -> {
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path",
                        "path", reader)
                }
                -1 -> {
                    // Keys other than ok and path are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking either key fails here with missingProperty. For example, {"ok":true}
        // throws for path.
        return ProfileImageResponse(
            ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader)
        )
    }

    /**
     * Writes {"ok":…,"path":…}. A null response object is rejected rather than written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ProfileImageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
