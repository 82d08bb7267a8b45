/*
 * Converts ChangeDigestViewedRequest to and from JSON. The init block binds the digestId key and a
 * String delegate. fromJson reads one object and builds the request only when digestId holds a
 * string, and toJson emits an object with just that key.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeDigestViewedRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeDigestViewedRequest?>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    override fun toString(): String {
        // Capacity 47 equals the result length: 21 prefix characters, 25 for the class name and 1
        // bracket.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("ChangeDigestViewedRequest")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ChangeDigestViewedRequest {
        reader.beginObject()
        var digestId: String? = null
        while (reader.hasNext()) {
            // Only index 0 is handled; for any other key, selectName returns -1, and its name and
            // value are skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> digestId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("digestId", "digestId", reader)
            }
        }
        reader.endObject()
        return if (digestId == null) {
            throw Util.missingProperty("digestId", "digestId", reader)
        } else ChangeDigestViewedRequest(
            digestId = digestId
        )
    }

    /**
     * Throws for a null value, so callers that may pass null must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ChangeDigestViewedRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("digestId")
        stringAdapter.toJson(writer, value.digestId)
        writer.endObject()
    }

    init {
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        options = Options.of("digestId")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "digestId")
    }
}
