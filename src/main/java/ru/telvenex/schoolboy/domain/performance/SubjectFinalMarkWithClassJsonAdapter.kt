/*
 * Moshi's JSON adapter for SubjectFinalMarkWithClass. fromJson requires both studyClass and
 * subjectFinalMarks, each non-null, and skips any other key. The list is read by Moshi's
 * collection adapter, which reads each element with the adapter Moshi has for SubjectFinalMark.
 * toJson writes studyClass, then the list.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.profile.StudyClass

class SubjectFinalMarkWithClassJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectFinalMarkWithClass>() {

    private val options: JsonReader.Options = JsonReader.Options.of("studyClass", "subjectFinalMarks")

    private val studyClassAdapter: JsonAdapter<StudyClass> = moshi.adapter(StudyClass::class.java)

    /**
     * The List<SubjectFinalMark> type is built at run time because a class literal cannot carry
     * the element type; Moshi answers it with a collection adapter.
     */
    private val listOfSubjectFinalMarkAdapter: JsonAdapter<List<SubjectFinalMark>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubjectFinalMark::class.java))

    override fun fromJson(reader: JsonReader): SubjectFinalMarkWithClass {
        var studyClass: StudyClass? = null
        var subjectFinalMarks: List<SubjectFinalMark>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> studyClass = studyClassAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("studyClass", "studyClass", reader)
                // An empty array is accepted and gives an empty list; only a null or an absent
                // list fails.
                1 -> subjectFinalMarks = listOfSubjectFinalMarkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subjectFinalMarks", "subjectFinalMarks", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails only here, and studyClass is checked before subjectFinalMarks, so
        // with both absent the error names studyClass.
        return SubjectFinalMarkWithClass(
            studyClass = studyClass ?: throw Util.missingProperty("studyClass", "studyClass", reader),
            subjectFinalMarks = subjectFinalMarks
                ?: throw Util.missingProperty("subjectFinalMarks", "subjectFinalMarks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubjectFinalMarkWithClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("studyClass")
        studyClassAdapter.toJson(writer, value_.studyClass)
        writer.name("subjectFinalMarks")
        // The list is written element by element by the same collection adapter that reads it.
        listOfSubjectFinalMarkAdapter.toJson(writer, value_.subjectFinalMarks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubjectFinalMarkWithClass)"
}
