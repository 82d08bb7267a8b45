/*
 * Converts SubjectPerformanceId to and from a JSON object whose two keys both hold strings.
 * fromJson reads keys in any order into local variables and builds the value only after the object
 * closes. toJson writes both keys in a fixed order. A single string adapter, obtained once from
 * Moshi at construction, serves both fields.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubjectPerformanceIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubjectPerformanceId>() {
    /**
     * The key order sets the indexes that selectName returns: 0 for academicTermId, 1 for
     * subjectId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("academicTermId", "subjectId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "academicTermId"
    )

    public override fun fromJson(reader: JsonReader): SubjectPerformanceId {
        var academicTermId: String? = null
        var subjectId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice in the input, it is read again and the last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails here at once, before the object is
                // fully read.
                0 -> academicTermId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "academicTermId", "academicTermId", reader
                )
                1 -> subjectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectId",
                    "subjectId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its value, including any nested content, are dropped, so
                    // extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been read; for example,
        // {"subjectId":"7"} fails with a missing-property error for academicTermId.
        return SubjectPerformanceId(
            academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId",
                "academicTermId", reader),
            subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader)
        )
    }

    /**
     * A null value is rejected, so nullable positions need this adapter wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: SubjectPerformanceId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("academicTermId")
        stringAdapter.toJson(writer, value_.academicTermId)
        writer.name("subjectId")
        stringAdapter.toJson(writer, value_.subjectId)
        writer.endObject()
    }

    /**
     * The capacity of 42 matches the text exactly: 21 characters for the prefix, 20 for the type
     * name and 1 for the bracket.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SubjectPerformanceId").append(')')
    }
}
