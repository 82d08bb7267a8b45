/*
 * Converts HomeworkAnswerAttachment to and from a JSON object with Moshi. Each value goes through
 * a nullable Int or String adapter that is taken from the Moshi instance at construction. fromJson
 * matches keys by their index in options, and toJson writes both keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeworkAnswerAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeworkAnswerAttachment>() {
  /**
   * These indices drive the when in fromJson: 0 is "id", 1 is "button_link", and -1 means any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "button_link")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attachmentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonLink")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomeworkAnswerAttachment").append(')') }

  override fun fromJson(reader: JsonReader): HomeworkAnswerAttachment {
    var attachmentId: Int? = null
    var buttonLink: String? = null
    reader.beginObject()
    // Keys may arrive in any order or repeat. A repeated key overwrites the earlier value, and an
    // absent key leaves its field null.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attachmentId = nullableIntAdapter.fromJson(reader)
        1 -> buttonLink = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeworkAnswerAttachment(
        attachmentId = attachmentId
    ,
        buttonLink = buttonLink
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeworkAnswerAttachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.attachmentId)
    writer.name("button_link")
    nullableStringAdapter.toJson(writer, value.buttonLink)
    writer.endObject()
  }
}
