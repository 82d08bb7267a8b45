/*
 * Converts an Achievement to and from JSON with Moshi. fromJson walks the object's names, matches
 * each one by its index in options, and keeps each field in a local until it builds the result.
 * toJson always writes the three names in one fixed order. A string adapter that permits null
 * handles subtitle, and one that does not handles title and value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Achievement>() {
  /**
   * The order of these names is the index that selectName returns, so the when branches 0, 1 and 2
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subtitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Achievement").append(')') }

  override fun fromJson(reader: JsonReader): Achievement {
    var subtitle: String? = null
    var title: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A title or value that is present but null throws here at once, and one that is absent
      // throws after the loop. A missing subtitle stays null.
      when (reader.selectName(options)) {
        0 -> subtitle = nullableStringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Achievement(
        subtitle = subtitle,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Achievement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The output order is subtitle, title, value, whatever order the input JSON used.
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
