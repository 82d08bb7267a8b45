/*
 * Reads and writes MarkAcademicTerm as a JSON object with three required keys: two string ids and
 * a MarkAcademicTermValue. fromJson walks the object's names and stores each matched value in a
 * local that stays null until it is seen. After endObject, any local still null raises a
 * missing-property error. An explicit JSON null for any of the three keys fails as soon as it is
 * read, and toJson writes the keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkAcademicTermJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkAcademicTerm>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subjectId",
        "academicTermId",
        "value",
    )

    /**
     * One String adapter serves both id fields, and the "subjectId" argument only labels it in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subjectId")

    private val markAcademicTermValueAdapter: JsonAdapter<MarkAcademicTermValue> =
        moshi.adapter(MarkAcademicTermValue::class.java, emptySet(), "value")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MarkAcademicTerm").append(')')
    }

    override fun fromJson(reader: JsonReader): MarkAcademicTerm {
        var subjectId: String? = null
        var academicTermId: String? = null
        var value: MarkAcademicTermValue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null into an error that names the field and the
                // reader's path.
                0 -> subjectId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subjectId", "subjectId", reader)
                1 -> academicTermId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("academicTermId", "academicTermId", reader)
                2 -> value = markAcademicTermValueAdapter.fromJson(reader) ?: throw
                        // "value__" is the name given for the Kotlin property in the message,
                        // while "value" is the JSON key.
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key simply overwrites the earlier local, so the last one wins. For example,
        // {"subjectId":"1","academicTermId":"2"} reaches here with value null and fails as a
        // missing "value".
        return MarkAcademicTerm(
            subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader),
            academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId",
                "academicTermId", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkAcademicTerm?) {
        if (value_ == null) {
            // Only a null top-level value is refused, and nullSafe() is the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subjectId")
        stringAdapter.toJson(writer, value_.subjectId)
        writer.name("academicTermId")
        stringAdapter.toJson(writer, value_.academicTermId)
        writer.name("value")
        markAcademicTermValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
