/*
 * Converts CheckApiResponse to and from a JSON object with the keys "android" and "mw". Each key
 * is handled by an adapter taken from the Moshi instance under that key name. fromJson reads the
 * object once, sends each key to its adapter by the key's index in the options table and skips
 * unknown keys. It constructs the result only after endObject. Both keys are required: a null
 * value fails as soon as it is read, and a missing key fails when the result is built.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.AndroidCheckVersion
import ru.telvenex.schoolboy.domain.MiddlewareCodebaseVersion

class CheckApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckApiResponse>() {
    /**
     * Positions must match the when cases in fromJson: 0 is "android" and 1 is "mw".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "mw")

    private val androidCheckVersionAdapter: JsonAdapter<AndroidCheckVersion> =
        moshi.adapter(AndroidCheckVersion::class.java, emptySet(), "android")

    private val middlewareCodebaseVersionAdapter: JsonAdapter<MiddlewareCodebaseVersion> =
        moshi.adapter(MiddlewareCodebaseVersion::class.java, emptySet(), "mw")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CheckApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckApiResponse {
        var android: AndroidCheckVersion? = null
        var mw: MiddlewareCodebaseVersion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> android = androidCheckVersionAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("android", "android", reader)
                1 -> mw = middlewareCodebaseVersionAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mw", "mw", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckApiResponse(
            android = android ?: throw Util.missingProperty("android", "android", reader),
            mw = mw ?: throw Util.missingProperty("mw", "mw", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and both are always present.
        writer.beginObject()
        writer.name("android")
        androidCheckVersionAdapter.toJson(writer, value_.android)
        writer.name("mw")
        middlewareCodebaseVersionAdapter.toJson(writer, value_.mw)
        writer.endObject()
    }
}
