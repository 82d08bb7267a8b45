/*
 * Reads and writes a SubjectYearMark as a JSON object with the keys subject and academicTerms.
 * Reading matches each key against an options table and hands its value to the adapter Moshi
 * supplies for that type. Unknown keys are skipped, and both keys must be present and non-null.
 * Writing always emits subject first and academicTerms second.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.subject.Subject

class SubjectYearMarkJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectYearMark>() {
    /**
     * selectName returns a name's index in this table, so the order here must match the when
     * branches below: 0 is subject and 1 is academicTerms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "academicTerms")

    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(Subject::class.java, emptySet(), "subject")

    /**
     * Built as a parameterized List<AcademicTermWithMark> type so that Moshi resolves the adapter
     * for the elements.
     */
    private val listOfAcademicTermWithMarkAdapter: JsonAdapter<List<AcademicTermWithMark>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AcademicTermWithMark::class.java),
            emptySet(), "academicTerms")

    /**
     * The capacity is the length of the built text: 21 + 15 + 1 = 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubjectYearMark").append(')')
    }

    override fun fromJson(reader: JsonReader): SubjectYearMark {
        var subject: Subject? = null
        var academicTerms: List<AcademicTermWithMark>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options. Both the name and its value are skipped, so
            // extra fields do not stop the parse.
            when (reader.selectName(options)) {
                // A JSON null fails at once and names the key and the reader's path. A key that is
                // missing only fails after endObject.
                0 -> subject = subjectAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subject", "subject", reader)
                1 -> academicTerms = listOfAcademicTermWithMarkAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("academicTerms", "academicTerms", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"subject":{...}} with no academicTerms reads through and then throws
        // missingProperty for academicTerms.
        return SubjectYearMark(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            academicTerms = academicTerms ?: throw Util.missingProperty("academicTerms", "academicTerms", reader),
        )
    }

    /**
     * A null value is refused here rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubjectYearMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        subjectAdapter.toJson(writer, value_.subject)
        writer.name("academicTerms")
        listOfAcademicTermWithMarkAdapter.toJson(writer, value_.academicTerms)
        writer.endObject()
    }
}
