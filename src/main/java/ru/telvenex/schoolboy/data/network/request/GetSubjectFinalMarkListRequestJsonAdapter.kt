/*
 * Reads and writes a GetSubjectFinalMarkListRequest as a JSON object with the single required
 * string key "academicTermId", ignoring any other key on input.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSubjectFinalMarkListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSubjectFinalMarkListRequest>() {

  private val options = JsonReader.Options.of("academicTermId")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "academicTermId")

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("GetSubjectFinalMarkListRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetSubjectFinalMarkListRequest {
    var academicTermId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null fails here through unexpectedNull, while an absent key
        // fails only after the object ends, through missingProperty. Both report the reader's JSON
        // path.
        0 -> academicTermId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("academicTermId", "academicTermId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSubjectFinalMarkListRequest(
        academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId", "academicTermId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetSubjectFinalMarkListRequest?) {
    // Null cannot be written directly here. Wrapping the adapter with nullSafe() handles null
    // before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("academicTermId")
    stringAdapter.toJson(writer, value.academicTermId)
    writer.endObject()
  }
}
