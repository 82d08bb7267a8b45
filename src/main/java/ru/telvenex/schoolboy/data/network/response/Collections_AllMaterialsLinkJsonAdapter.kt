/*
 * Reads and writes a Collections.AllMaterialsLink JSON object with "type" and "link" fields
 * through Moshi, using a Type adapter and a String adapter from the given Moshi instance. Both
 * fields are required. fromJson rejects an explicit null as soon as it is read, and rejects a
 * missing field once the object is closed. toJson writes both names in a fixed order and refuses a
 * null value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Collections_AllMaterialsLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<Collections.AllMaterialsLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "link")

  private val typeAdapter: JsonAdapter<Collections.AllMaterialsLink.Type?> =
      moshi.adapter(Collections.AllMaterialsLink.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("Collections.AllMaterialsLink").append(')') }

  override fun fromJson(reader: JsonReader): Collections.AllMaterialsLink {
    reader.beginObject()
    var type: Collections.AllMaterialsLink.Type? = null
    var link: String? = null
    while (reader.hasNext()) {
      // Index 0 is "type" and 1 is "link", following the options order. -1 means a name that is
      // not listed; its value is skipped so extra fields do not make parsing fail.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          link = stringAdapter.fromJson(reader)
          if (link == null) {
            throw Util.unexpectedNull("link", "link", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    return Collections.AllMaterialsLink(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Collections.AllMaterialsLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
