/*
 * Converts MarksToFour to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson puts each key's value into a nullable local, skips unknown keys, and builds the object
 * only after the whole JSON object is consumed. An explicit null value fails at once, while a
 * missing key fails at the end. toJson writes both keys in a fixed order and rejects a null value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MarksToFourJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarksToFour>() {
  /**
   * Each name's position is the index selectName returns, so 0 means "fives" and 1 means "fours".
   * Reordering this list means the branches in fromJson must change too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fives", "fours")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fives")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MarksToFour").append(')') }

  public override fun fromJson(reader: JsonReader): MarksToFour {
    var fives: Int? = null
    var fours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fives = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fives", "fives", reader)
        }
        1 -> {
          fours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fours", "fours",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarksToFour(
        fives = fives ?: throw Util.missingProperty("fives", "fives", reader),
        fours = fours ?: throw Util.missingProperty("fours", "fours", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarksToFour?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fives")
    intAdapter.toJson(writer, value_.fives)
    writer.name("fours")
    intAdapter.toJson(writer, value_.fours)
    writer.endObject()
  }
}
