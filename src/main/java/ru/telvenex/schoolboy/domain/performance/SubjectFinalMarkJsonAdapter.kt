/*
 * Moshi's JSON adapter for SubjectFinalMark. fromJson requires subject to be present and non-null.
 * The four marks may be absent or null and then stay null, and unknown keys are skipped. Each
 * value goes to the adapter Moshi has for its type: one term-mark adapter is shared by two keys,
 * and one exam adapter by two others. toJson writes the five keys in option order, handing null
 * marks to their adapters.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.subject.Subject

class SubjectFinalMarkJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectFinalMark>() {

    /**
     * The option order fixes the indices 0 to 4 that the when below matches; currentTermMark is
     * the JSON name of the yearMark property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subject", "currentTermMark", "exam", "reexam", "finalMark")

    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(Subject::class.java)

    /**
     * Serves both currentTermMark and finalMark.
     */
    private val nullableMarkAcademicTermAdapter: JsonAdapter<MarkAcademicTerm?> =
        moshi.adapter(MarkAcademicTerm::class.java)

    /**
     * Serves both exam and reexam.
     */
    private val nullableMarkExamAdapter: JsonAdapter<MarkExam?> = moshi.adapter(MarkExam::class.java)

    override fun fromJson(reader: JsonReader): SubjectFinalMark {
        var subject: Subject? = null
        var yearMark: MarkAcademicTerm? = null
        var markExam: MarkExam? = null
        var markReexam: MarkExam? = null
        var finalMark: MarkAcademicTerm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subject = subjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subject", "subject", reader)
                1 -> yearMark = nullableMarkAcademicTermAdapter.fromJson(reader)
                2 -> markExam = nullableMarkExamAdapter.fromJson(reader)
                3 -> markReexam = nullableMarkExamAdapter.fromJson(reader)
                4 -> finalMark = nullableMarkAcademicTermAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a missing subject fails here, after the whole object was read; e.g.
        // {"subject":{…},"exam":null} gives a result with all four marks null.
        return SubjectFinalMark(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            yearMark = yearMark,
            markExam = markExam,
            markReexam = markReexam,
            finalMark = finalMark
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubjectFinalMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        subjectAdapter.toJson(writer, value_.subject)
        // The key written is currentTermMark, matching the read side, not the property name
        // yearMark.
        writer.name("currentTermMark")
        nullableMarkAcademicTermAdapter.toJson(writer, value_.yearMark)
        writer.name("exam")
        nullableMarkExamAdapter.toJson(writer, value_.markExam)
        writer.name("reexam")
        nullableMarkExamAdapter.toJson(writer, value_.markReexam)
        writer.name("finalMark")
        nullableMarkAcademicTermAdapter.toJson(writer, value_.finalMark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubjectFinalMark)"
}
