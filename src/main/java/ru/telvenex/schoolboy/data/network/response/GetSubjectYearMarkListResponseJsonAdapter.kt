/*
 * Converts a JSON object to GetSubjectYearMarkListResponse and back, handing the list contents to
 * a Moshi adapter for List<SubjectYearMark>. Reading walks the object's keys once, keeps only
 * subjectYearMarks and then builds the response, while writing emits that single key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark

class GetSubjectYearMarkListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSubjectYearMarkListResponse>() {
    /**
     * selectName returns 0 for subjectYearMarks and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subjectYearMarks")

    /**
     * Resolved once per adapter from the supplied Moshi, so each element is parsed by whatever
     * adapter that Moshi holds for SubjectYearMark.
     */
    private val listOfSubjectYearMarkAdapter: JsonAdapter<List<SubjectYearMark>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SubjectYearMark::class.java), emptySet(), "subjectYearMarks")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetSubjectYearMarkListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSubjectYearMarkListResponse {
        var subjectYearMarks: List<SubjectYearMark>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws, and if the key appears twice the last
                    // value wins.
                    subjectYearMarks =
                        listOfSubjectYearMarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectYearMarks",
                            "subjectYearMarks", reader)
                }
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without subjectYearMarks throws rather than giving an empty list: {} fails, while
        // {"subjectYearMarks":[]} succeeds.
        return GetSubjectYearMarkListResponse(
            subjectYearMarks = subjectYearMarks ?: throw Util.missingProperty("subjectYearMarks",
                "subjectYearMarks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSubjectYearMarkListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subjectYearMarks")
        listOfSubjectYearMarkAdapter.toJson(writer, value.subjectYearMarks)
        writer.endObject()
    }
}
