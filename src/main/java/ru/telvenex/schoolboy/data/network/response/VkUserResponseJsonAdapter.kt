/*
 * Converts between JSON objects and VkUserResponse values with Moshi. fromJson requires user_id,
 * accepts a missing or null vk_id and grade, and skips other keys. toJson writes all three keys in
 * order. One nullable int adapter serves both optional fields.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VkUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VkUserResponse>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order of names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "vk_id", "grade")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * The name vkId here only labels the adapter; fromJson and toJson reuse it for grade.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vkId")

  /**
   * Capacity 36 is the 21-character prefix, plus 14 for VkUserResponse, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VkUserResponse").append(')') }

  override fun fromJson(reader: JsonReader): VkUserResponse {
    var userId: Int? = null
    var vkId: Int? = null
    var grade: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the property userId and the JSON key user_id.
        0 -> userId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "user_id", reader)
        1 -> vkId = nullableIntAdapter.fromJson(reader)
        2 -> grade = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only userId is checked after endObject; vkId and grade may stay null.
    return VkUserResponse(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        vkId = vkId,
        grade = grade
    )
  }

  override fun toJson(writer: JsonWriter, value_: VkUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("vk_id")
    nullableIntAdapter.toJson(writer, value_.vkId)
    writer.name("grade")
    nullableIntAdapter.toJson(writer, value_.grade)
    writer.endObject()
  }
}
