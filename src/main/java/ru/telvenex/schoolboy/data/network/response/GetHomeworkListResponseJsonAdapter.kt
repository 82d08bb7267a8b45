/*
 * Converts GetHomeworkListResponse to and from a JSON object with a single required key,
 * homeworkList, and passes the list to a Moshi adapter for List<Homework>. fromJson fills a
 * nullable local while it scans and only builds the response once the object has closed.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.homework.Homework

class GetHomeworkListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetHomeworkListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("homeworkList")

    private val listOfHomeworkAdapter: JsonAdapter<List<Homework>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Homework::class.java),
            emptySet(), "homeworkList")

    override fun fromJson(reader: JsonReader): GetHomeworkListResponse {
        var homeworkList: List<Homework>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws at once; a repeated key replaces the earlier list.
                0 -> homeworkList = listOfHomeworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeworkList", "homeworkList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipping only the name would leave its value to be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing homeworkList raises a missing-property error here, so the response never holds a
        // null list.
        return GetHomeworkListResponse(
            homeworkList = homeworkList ?: throw Util.missingProperty("homeworkList", "homeworkList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetHomeworkListResponse?) {
        if (value_ == null) {
            // Writing null is refused; wrapping the adapter with nullSafe() is what allows null to
            // be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homeworkList")
        listOfHomeworkAdapter.toJson(writer, value_.homeworkList)
        writer.endObject()
    }

    /**
     * The 45 passed to buildString is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetHomeworkListResponse").append(')')
    }
}
