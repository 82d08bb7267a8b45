/*
 * Moshi's JSON adapter for AcademicTermWithMark. fromJson hands each value to the adapter Moshi
 * has for its type. academicTerm must be present and non-null, while markAcademicTerm may be
 * absent or null and then stays null; unknown keys are skipped. toJson writes academicTerm, then
 * markAcademicTerm, passing a null mark to its adapter rather than leaving the key out.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcademicTermWithMarkJsonAdapter(moshi: Moshi) : JsonAdapter<AcademicTermWithMark>() {
    private val options: JsonReader.Options = JsonReader.Options.of("academicTerm", "markAcademicTerm")

    /**
     * Requested with no qualifier annotations and with the field name, which Moshi uses in its
     * error when no adapter fits.
     */
    private val academicTermAdapter: JsonAdapter<AcademicTerm> =
        moshi.adapter(AcademicTerm::class.java, emptySet(), "academicTerm")

    private val nullableMarkAcademicTermAdapter: JsonAdapter<MarkAcademicTerm?> =
        moshi.adapter(MarkAcademicTerm::class.java, emptySet(), "markAcademicTerm")

    /**
     * The capacity of 42 is exactly the length of "GeneratedJsonAdapter(AcademicTermWithMark)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AcademicTermWithMark").append(')')
    }

    override fun fromJson(reader: JsonReader): AcademicTermWithMark {
        var academicTerm: AcademicTerm? = null
        var markAcademicTerm: MarkAcademicTerm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent academicTerm fails only after
                // endObject.
                0 -> academicTerm = academicTermAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("academicTerm", "academicTerm", reader)
                1 -> markAcademicTerm = nullableMarkAcademicTermAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AcademicTermWithMark(
            academicTerm = academicTerm ?: throw Util.missingProperty("academicTerm", "academicTerm", reader),
            markAcademicTerm = markAcademicTerm,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AcademicTermWithMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("academicTerm")
        academicTermAdapter.toJson(writer, value_.academicTerm)
        writer.name("markAcademicTerm")
        nullableMarkAcademicTermAdapter.toJson(writer, value_.markAcademicTerm)
        writer.endObject()
    }
}
