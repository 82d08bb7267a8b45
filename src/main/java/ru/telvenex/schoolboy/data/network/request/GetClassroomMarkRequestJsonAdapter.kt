/*
 * Converts a GetClassroomMarkRequest to and from a JSON object whose one key, "academicTermId",
 * holds a string, using a string adapter taken from the Moshi instance given at construction.
 * Reading matches each key against a prebuilt options table, skips unknown keys and fails if the
 * term id is null or absent. Writing always emits that single key.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetClassroomMarkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetClassroomMarkRequest>() {

  private val options = JsonReader.Options.of("academicTermId")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "academicTermId")

  /**
   * The capacity 45 is 21 characters of prefix, 23 of class name and one closing parenthesis, so
   * the builder never has to grow.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetClassroomMarkRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetClassroomMarkRequest {
    var academicTermId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> academicTermId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("academicTermId", "academicTermId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetClassroomMarkRequest(
        academicTermId = academicTermId ?: throw Util.missingProperty("academicTermId", "academicTermId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetClassroomMarkRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("academicTermId")
    stringAdapter.toJson(writer, value.academicTermId)
    writer.endObject()
  }
}
