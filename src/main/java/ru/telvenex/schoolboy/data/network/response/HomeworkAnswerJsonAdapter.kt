/*
 * Converts HomeworkAnswer to and from a JSON object with Moshi, using three delegate adapters for
 * nullable Int, String and LocalDateTime values that are fetched from the Moshi instance at
 * construction. fromJson collects whatever keys appear into local variables and builds the object
 * at the end, so missing keys become null. toJson writes all six keys in declaration order. How a
 * LocalDateTime is rendered depends on whichever adapter that Moshi instance supplies.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime

class HomeworkAnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeworkAnswer>() {
  /**
   * The order of these names fixes the indices matched in fromJson, so adding or moving a name
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "material_uuid", "title",
      "created_at", "updated_at", "button_link")

  /**
   * The nullable Int adapter serves id; the name argument only labels errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * A single String adapter is shared by materialUuid, title and buttonLink.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Both createdAt and updatedAt go through this one adapter.
   */
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HomeworkAnswer").append(')') }

  override fun fromJson(reader: JsonReader): HomeworkAnswer {
    var id: Int? = null
    var materialUuid: String? = null
    var title: String? = null
    var createdAt: LocalDateTime? = null
    var updatedAt: LocalDateTime? = null
    var buttonLink: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> materialUuid = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = nullableLocalDateTimeAdapter.fromJson(reader)
        4 -> updatedAt = nullableLocalDateTimeAdapter.fromJson(reader)
        5 -> buttonLink = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This is reached only once hasNext reports no more names, so the reader is at the closing
    // brace.
    reader.endObject()
    return HomeworkAnswer(
        id = id,
        materialUuid = materialUuid,
        title = title,
        createdAt = createdAt,
        updatedAt = updatedAt,
        buttonLink = buttonLink
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeworkAnswer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("material_uuid")
    nullableStringAdapter.toJson(writer, value.materialUuid)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("created_at")
    nullableLocalDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    nullableLocalDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.name("button_link")
    nullableStringAdapter.toJson(writer, value.buttonLink)
    writer.endObject()
  }
}
