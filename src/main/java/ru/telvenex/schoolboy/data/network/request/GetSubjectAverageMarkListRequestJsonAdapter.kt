/*
 * Maps a GetSubjectAverageMarkListRequest to and from JSON, where academicTermId is a required
 * string and the subject property travels under the key "subjectId". Two string adapters from the
 * same Moshi instance split the work: one rejects null, the other lets null through. Unknown keys
 * are skipped while reading.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSubjectAverageMarkListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSubjectAverageMarkListRequest>() {

  private val options = JsonReader.Options.of("academicTermId", "subjectId")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "academicTermId")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subject")

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("GetSubjectAverageMarkListRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetSubjectAverageMarkListRequest {
    var academicTermId: String? = null
    var subject: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> academicTermId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("academicTermId", "academicTermId", reader)
        // A JSON null and a missing "subjectId" both leave subject null, and neither is an error.
        1 -> subject = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSubjectAverageMarkListRequest(
        academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId", "academicTermId", reader),
        subject = subject
    )
  }

  override fun toJson(writer: JsonWriter, value: GetSubjectAverageMarkListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("academicTermId")
    stringAdapter.toJson(writer, value.academicTermId)
    writer.name("subjectId")
    // With a null subject the key is still named here, and unless the writer is set to serialize
    // nulls Moshi drops the name together with the null value.
    nullableStringAdapter.toJson(writer, value.subject)
    writer.endObject()
  }
}
