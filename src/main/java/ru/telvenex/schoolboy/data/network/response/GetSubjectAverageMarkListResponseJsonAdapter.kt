/*
 * Converts between GetSubjectAverageMarkListResponse values and JSON objects with the keys
 * "averageMarks" and "userRating" for Moshi. fromJson reads keys in any order, skips unknown ones
 * and builds the response after the object closes. toJson writes both keys in a fixed order. Both
 * directions use the same two delegate adapters, which are built once from the Moshi instance.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark

class GetSubjectAverageMarkListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetSubjectAverageMarkListResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("averageMarks", "userRating")

    private val listOfSubjectAverageMarkAdapter: JsonAdapter<List<SubjectAverageMark>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubjectAverageMark::class.java), emptySet(), "averageMarks")

    /**
     * The delegate is typed as nullable because userRating may be null, unlike the mark list.
     */
    private val nullableUserRatingAdapter: JsonAdapter<UserRating?> =
        moshi.adapter(UserRating::class.java, emptySet(), "userRating")

    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(")
            append("GetSubjectAverageMarkListResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetSubjectAverageMarkListResponse {
        reader.beginObject()

        var averageMarks: List<SubjectAverageMark>? = null
        var userRating: UserRating? = null

        while (reader.hasNext()) {
            // A return of -1 means the key matches neither option. 0 is averageMarks and 1 is
            // userRating, following the order in options.
            when (reader.selectName(options)) {
                -1 -> {

                    // Both the name and the value are consumed so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    // An explicit null list throws at once. An absent key is caught after the loop
                    // instead.
                    averageMarks = listOfSubjectAverageMarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("averageMarks", "averageMarks", reader)
                }
                // A JSON null and a missing key both leave userRating null, with no error.
                1 -> userRating = nullableUserRatingAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Only averageMarks is required here. For example, {"userRating":null} fails with
        // missingProperty for averageMarks.
        return GetSubjectAverageMarkListResponse(
            averageMarks = averageMarks ?: throw Util.missingProperty("averageMarks", "averageMarks", reader),
            userRating = userRating
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSubjectAverageMarkListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("averageMarks")
        listOfSubjectAverageMarkAdapter.toJson(writer, value.averageMarks)

        writer.name("userRating")
        // The userRating key is always written, even when the rating is null.
        nullableUserRatingAdapter.toJson(writer, value.userRating)

        writer.endObject()
    }
}
