/*
 * Serializes GetAcademicTermListRequest as a JSON object with a single optional termType key.
 * Conversion of termType is handed to the adapter that Moshi supplies for AcademicTermType.
 * Reading never fails on a missing or null termType; it simply yields a request whose term type is
 * null.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.telvenex.schoolboy.domain.performance.AcademicTermType

class GetAcademicTermListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAcademicTermListRequest>() {

    private val options = JsonReader.Options.of("termType")

    private val nullableAcademicTermTypeAdapter =
        moshi.adapter<AcademicTermType?>(
            AcademicTermType::class.java,
            emptySet(),
            "termType"
        )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("GetAcademicTermListRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetAcademicTermListRequest {
        var termType: AcademicTermType? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null passes straight through, so {} and {"termType":null} produce the same
                // request.
                0 -> termType =
                    nullableAcademicTermTypeAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GetAcademicTermListRequest(termType)
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetAcademicTermListRequest?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // The name is always written, but whether a null termType appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("termType")

        nullableAcademicTermTypeAdapter.toJson(
            writer,
            value.termType
        )

        writer.endObject()
    }
}
