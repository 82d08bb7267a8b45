/*
 * Moshi's JSON adapter for SubjectAverageMark, a subject with its term mark and average mark.
 * fromJson hands each value to the adapter Moshi has for its type. subject is the only required
 * key and must be non-null; the two marks may be absent or null and then stay null, and unknown
 * keys are skipped. toJson writes subject, markAcademicTerm and markAverage in that order, passing
 * null marks to their adapters.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.subject.Subject

class SubjectAverageMarkJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectAverageMark>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("subject", "markAcademicTerm", "markAverage")

    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(Subject::class.java, emptySet(), "subject")

    private val nullableMarkAcademicTermAdapter: JsonAdapter<MarkAcademicTerm?> =
        moshi.adapter(MarkAcademicTerm::class.java, emptySet(), "markAcademicTerm")

    /**
     * Typed as nullable so that a JSON null average reads as null rather than failing; the field
     * name only feeds Moshi's lookup error.
     */
    private val nullableMarkAverageAdapter: JsonAdapter<MarkAverage?> =
        moshi.adapter(MarkAverage::class.java, emptySet(), "markAverage")

    /**
     * The capacity of 40 is exactly the length of "GeneratedJsonAdapter(SubjectAverageMark)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubjectAverageMark").append(')')
    }

    override fun fromJson(reader: JsonReader): SubjectAverageMark {
        var subject: Subject? = null
        var markAcademicTerm: MarkAcademicTerm? = null
        var markAverage: MarkAverage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subject = subjectAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subject", "subject", reader)
                1 -> markAcademicTerm = nullableMarkAcademicTermAdapter.fromJson(reader)
                2 -> markAverage = nullableMarkAverageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order and a repeated key keeps its last value, e.g.
        // {"markAverage":null,"subject":{…}} gives both marks null.
        return SubjectAverageMark(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            markAcademicTerm = markAcademicTerm,
            markAverage = markAverage,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubjectAverageMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        subjectAdapter.toJson(writer, value_.subject)
        writer.name("markAcademicTerm")
        nullableMarkAcademicTermAdapter.toJson(writer, value_.markAcademicTerm)
        writer.name("markAverage")
        nullableMarkAverageAdapter.toJson(writer, value_.markAverage)
        writer.endObject()
    }
}
