/*
 * Converts GetSubjectYearMarkListRequest to and from a JSON object holding one string,
 * academicTermId. Reading consumes the whole object, keeps that string and skips other fields,
 * then builds the request; writing emits only that field.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSubjectYearMarkListRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSubjectYearMarkListRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("academicTermId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "academicTermId")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "GetSubjectYearMarkListRequest" + ")"

  override fun fromJson(reader: JsonReader): GetSubjectYearMarkListRequest {
    var academicTermId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for academicTermId and -1 for any other name, so field order does not
      // matter and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> academicTermId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("academicTermId", "academicTermId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here with missingProperty, whereas an explicit null already failed with
    // unexpectedNull; {"academicTermId":"7","x":1} yields academicTermId "7".
    return GetSubjectYearMarkListRequest(
        academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId",
            "academicTermId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetSubjectYearMarkListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("academicTermId")
    stringAdapter.toJson(writer, value.academicTermId)
    writer.endObject()
  }
}
