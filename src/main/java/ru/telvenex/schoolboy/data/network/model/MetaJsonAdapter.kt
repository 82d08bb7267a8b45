/*
 * Converts a Meta JSON object to and from the Meta model with Moshi's streaming reader and writer.
 * fromJson matches each key to its index in the options table. It reads created_at, deadline and
 * published_at with a non-null Int adapter and updated_at with a nullable one, and builds Meta
 * only after the whole object is consumed. Required keys that are missing or explicitly null make
 * it throw, while unknown keys are skipped. toJson writes all four keys back in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {

    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Meta").append(')')
    }

    /**
     * The order of these names fixes the indices that selectName returns, so the when branches in
     * fromJson must keep the same numbering; a reordered list would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_at", "deadline",
            "published_at", "updated_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "created_at")

    /**
     * Uses the boxed Int type, so a JSON null for updated_at decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "updated_at")

    public override fun fromJson(reader: JsonReader): Meta {
        var created_at: Int? = null
        var deadline: Int? = null
        var published_at: Int? = null
        var updated_at: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    created_at = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
                            "created_at", reader)
              }
                1 -> {
                    deadline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deadline",
                            "deadline", reader)
              }
                2 -> {
                    published_at = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published_at",
                            "published_at", reader)
              }
                3 -> {
                    updated_at = nullableIntAdapter.fromJson(reader)
              }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
              }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject, so a missing key fails at the
        // end of the object; an absent updated_at stays null.
        return Meta(
            created_at = created_at ?: throw Util.missingProperty("created_at", "created_at",
                    reader),
            deadline = deadline ?: throw Util.missingProperty("deadline", "deadline", reader),
            published_at = published_at ?: throw Util.missingProperty("published_at",
                    "published_at", reader),
            updated_at = updated_at
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Meta?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("created_at")
        intAdapter.toJson(writer, value_.created_at)
        writer.name("deadline")
        intAdapter.toJson(writer, value_.deadline)
        writer.name("published_at")
        intAdapter.toJson(writer, value_.published_at)
        writer.name("updated_at")
        nullableIntAdapter.toJson(writer, value_.updated_at)
        writer.endObject()
    }
}
