/*
 * Maps BaseErrorResponse to and from JSON through a single "detail" key. The value under that key
 * is parsed and written by the ErrorDetailResponse adapter that Moshi supplies. fromJson skips
 * every other key, then throws if detail was absent or explicitly null. toJson refuses a null root
 * value and writes one object containing only detail.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BaseErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("detail")

    private val errorDetailResponseAdapter: JsonAdapter<ErrorDetailResponse> =
        moshi.adapter(ErrorDetailResponse::class.java, emptySet(), "detail")

    override fun toString(): String {
        val sb = StringBuilder(39).run { append("GeneratedJsonAdapter("); append("BaseErrorResponse"); toString() }
        return sb + ")"
    }

    override fun fromJson(reader: JsonReader): BaseErrorResponse {
        var detail: ErrorDetailResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "detail" fails immediately with unexpectedNull rather than
                // waiting for the end of the object.
                0 -> detail = errorDetailResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detail", "detail", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // Construction happens only after endObject, so a missing detail is reported once the
        // whole object has been consumed.
        return BaseErrorResponse(
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseErrorResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("detail")
        errorDetailResponseAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
