/*
 * Converts between JSON objects and VkIdResponse values with Moshi. fromJson collects id and
 * status while reading the object, skips any other keys, and builds the response after the object
 * closes. toJson writes both keys through the same two adapters.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VkIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VkIdResponse>() {
  /**
   * selectName returns 0 for id and 1 for status, and fromJson branches on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vkId")

  private val vkIdStatusTypeAdapter: JsonAdapter<VkIdStatusType> =
      moshi.adapter(VkIdStatusType::class.java, emptySet(), "status")

  /**
   * Capacity 34 is the 21-character prefix, plus 12 for VkIdResponse, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VkIdResponse").append(')') }

  override fun fromJson(reader: JsonReader): VkIdResponse {
    var vkId: String? = null
    var status: VkIdStatusType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 leaves the name unread, so the unknown key needs both skipName and
      // skipValue.
      when (reader.selectName(options)) {
        0 -> vkId = nullableStringAdapter.fromJson(reader)
        // An explicit null for status fails right away, while a missing status fails only after
        // endObject.
        1 -> status = vkIdStatusTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null vkId is passed through unchanged, whether the key was missing or its value was null.
    return VkIdResponse(
        vkId = vkId,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VkIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.vkId)
    writer.name("status")
    vkIdStatusTypeAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
