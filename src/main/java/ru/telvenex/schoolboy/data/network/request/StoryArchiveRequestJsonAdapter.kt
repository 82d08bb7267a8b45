/*
 * Converts StoryArchiveRequest to and from a JSON object with the keys categoryId, limit and
 * offset. A boxed Int adapter reads categoryId and accepts null, while a plain Int adapter handles
 * the required limit and offset. fromJson gathers values into locals and builds the request after
 * the object ends, throwing if limit or offset is absent or null.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryArchiveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryArchiveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "limit",
            "offset")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which is what lets categoryId
     * be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "categoryId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "limit")

    /**
     * 41 is the exact length of the result: 21 prefix characters, 19 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("StoryArchiveRequest").append(')') }

    override fun fromJson(reader: JsonReader): StoryArchiveRequest {
        var categoryId: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // There is no null check here: both an explicit null and an absent key leave
                    // categoryId null.
                    categoryId = this.nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    // The Int adapter rejects values that are not whole numbers in Int range, such
                    // as 2.5.
                    limit = this.intAdapter.fromJson(reader)
                    if (limit == null) {
                        throw Util.unexpectedNull("limit", "limit", reader)
                    }
                }
                2 -> {
                    offset = this.intAdapter.fromJson(reader)
                    if (offset == null) {
                        throw Util.unexpectedNull("offset", "offset", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoryArchiveRequest(
                categoryId = categoryId,
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: StoryArchiveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        // A null categoryId goes out as a JSON null or is dropped, depending on the writer's
        // serializeNulls setting.
        this.nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.name("limit")
        this.intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        this.intAdapter.toJson(writer, value_.offset)
        writer.endObject()
    }
}
