/*
 * Converts LessonRequest to and from a JSON object with one string field, lessonId. fromJson reads
 * the whole object before building the request, so unknown fields after lessonId are still
 * consumed; toJson writes only lessonId.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lessonId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "lessonId")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "LessonRequest" + ")"

  override fun fromJson(reader: JsonReader): LessonRequest {
    var lessonId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is lessonId from options, and any other name gives -1. A later duplicate lessonId
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> lessonId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lessonId", "lessonId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent lessonId throws missingProperty after the object ends, while a JSON null throws
    // unexpectedNull at the read.
    return LessonRequest(
        lessonId = lessonId ?: throw Util.missingProperty("lessonId", "lessonId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LessonRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lessonId")
    stringAdapter.toJson(writer, value.lessonId)
    writer.endObject()
  }
}
