/*
 * Reads and writes GetDigestListResponse as a JSON object whose one required key, digestList, is
 * handled by a Moshi adapter for List<Digest>. Reading walks every name, keeps the matched value,
 * skips the rest, and then checks that the list appeared.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.journal.Digest

class GetDigestListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDigestListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("digestList")

    /**
     * The field name passed here is used by Moshi when it reports errors for this property.
     */
    private val listOfDigestAdapter: JsonAdapter<List<Digest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Digest::class.java),
            emptySet(), "digestList")

    override fun fromJson(reader: JsonReader): GetDigestListResponse {
        var digestList: List<Digest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If digestList is repeated, the last value wins. An explicit null value throws at
                // once.
                0 -> digestList = listOfDigestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "digestList", "digestList", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value in the stream, so skipValue must follow before the
                    // next name is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without digestList fails here with a missing-property error rather than giving
        // a null list.
        return GetDigestListResponse(
            digestList = digestList ?: throw Util.missingProperty(
                "digestList", "digestList", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDigestListResponse?) {
        if (value_ == null) {
            // Null input is rejected; callers who need null support wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("digestList")
        listOfDigestAdapter.toJson(writer, value_.digestList)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetDigestListResponse").append(')')
    }
}
