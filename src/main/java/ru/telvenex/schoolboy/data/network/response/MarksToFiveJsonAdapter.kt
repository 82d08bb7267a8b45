/*
 * Converts MarksToFive to and from a JSON object with a single integer key, fives, through a
 * delegate Int adapter. Reading ignores extra keys and requires fives, and writing emits that one
 * key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON-адаптер для [MarksToFive]. Читает и пишет единственное целочисленное поле.
 */
public class MarksToFiveJsonAdapter(moshi: Moshi) : JsonAdapter<MarksToFive>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fives")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fives")

  /**
   * 33 is the exact length: a 21-character prefix, 11 characters for MarksToFive and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MarksToFive").append(')') }

  override fun fromJson(reader: JsonReader): MarksToFive? {
    // null marks the key as not yet seen; a repeated fives key overwrites the earlier value.
    var fives: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fives = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fives", "fives",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // An object without fives, such as {}, throws missingProperty instead of defaulting to 0.
    return MarksToFive(
        fives = fives ?: throw Util.missingProperty("fives", "fives", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarksToFive?) {
    // Null input is refused; wrap the adapter with nullSafe() to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fives")
    intAdapter.toJson(writer, value_.fives)
    writer.endObject()
  }
}
