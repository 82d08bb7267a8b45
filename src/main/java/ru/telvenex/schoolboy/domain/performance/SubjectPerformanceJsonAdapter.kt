/*
 * Converts SubjectPerformance to and from a JSON object with one required subject and four
 * optional fields: a marks list, a term mark, an average mark and a motivation text. Each field
 * has its own delegate adapter, which is obtained from Moshi once when the adapter is constructed.
 * fromJson collects values into local variables while reading keys in any order, and builds the
 * object only after endObject. toJson always writes all five keys in one fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.subject.Subject

class SubjectPerformanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubjectPerformance>() {
    /**
     * The indexes 0 to 4 that selectName returns follow this key order, and the when branches
     * below depend on it, so reordering the keys means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "marks",
        "markAcademicTerm", "markAverage", "motivationText")

    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(
        Subject::class.java,
        emptySet(), "subject"
    )

    /**
     * The list type is built with Types because the element type of List<MarkLesson> is erased at
     * runtime, and the bare List class would not lead Moshi to MarkLesson's adapter.
     */
    private val nullableListOfMarkLessonAdapter: JsonAdapter<List<MarkLesson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MarkLesson::class.java),
        emptySet(), "marks")

    private val nullableMarkAcademicTermAdapter: JsonAdapter<MarkAcademicTerm?> =
        moshi.adapter(MarkAcademicTerm::class.java,
        emptySet(), "markAcademicTerm")

    private val nullableMarkAverageAdapter: JsonAdapter<MarkAverage?> = moshi.adapter(
        MarkAverage::class.java,
        emptySet(), "markAverage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "motivationText"
    )

    public override fun fromJson(reader: JsonReader): SubjectPerformance {
        var subject1: Subject? = null
        var marks: List<MarkLesson>? = null
        var markAcademicTerm: MarkAcademicTerm? = null
        var markAverage: MarkAverage? = null
        var motivationText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // subject is the only field for which a JSON null is an error; the other four
                // accept null.
                0 -> subject1 = subjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                    "subject", reader)
                // A missing key and an explicit null both leave marks as null, so the result
                // cannot tell the two cases apart.
                1 -> marks = nullableListOfMarkLessonAdapter.fromJson(reader)
                2 -> markAcademicTerm = nullableMarkAcademicTermAdapter.fromJson(reader)
                3 -> markAverage = nullableMarkAverageAdapter.fromJson(reader)
                4 -> motivationText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a missing subject throws here; for example, {"marks":[]} fails, while an object
        // holding only a valid subject yields null for the other four fields.
        return SubjectPerformance(
            subject = subject1 ?: throw Util.missingProperty("subject", "subject", reader),
            marks = marks,
            markAcademicTerm = markAcademicTerm,
            markAverage = markAverage,
            motivationText = motivationText
        )
    }

    /**
     * A null value is rejected, so nullable positions need this adapter wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: SubjectPerformance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        subjectAdapter.toJson(writer, value_.subject)
        writer.name("marks")
        // A null optional field is passed to its adapter as a JSON null; whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        nullableListOfMarkLessonAdapter.toJson(writer, value_.marks)
        writer.name("markAcademicTerm")
        nullableMarkAcademicTermAdapter.toJson(writer, value_.markAcademicTerm)
        writer.name("markAverage")
        nullableMarkAverageAdapter.toJson(writer, value_.markAverage)
        writer.name("motivationText")
        nullableStringAdapter.toJson(writer, value_.motivationText)
        writer.endObject()
    }

    /**
     * The capacity of 40 is a 21-character prefix plus the 18-character type name plus the closing
     * bracket.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubjectPerformance").append(')')
    }
}
