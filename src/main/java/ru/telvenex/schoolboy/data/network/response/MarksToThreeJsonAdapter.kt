/*
 * Reads and writes MarksToThree as a JSON object of three integers through Moshi. One primitive
 * Int adapter serves all three keys. fromJson matches each name against options by index, keeps
 * the last value when a key repeats, and throws if any value is null or any key is absent. toJson
 * emits the keys in the order fives, fours, threes.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MarksToThreeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarksToThree>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fives", "fours", "threes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fives")

  /**
   * The capacity 34 equals the length of "GeneratedJsonAdapter(MarksToThree)": 21 + 12 + 1
   * characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MarksToThree").append(')') }

  public override fun fromJson(reader: JsonReader): MarksToThree {
    var fives: Int? = null
    var fours: Int? = null
    var threes: Int? = null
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
        2 -> {
          threes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threes", "threes",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be skipped so the reader lands on the next key. A
          // nested object or array value is skipped whole.
          reader.skipValue()
        }
      }
    }
    // Missing-key checks run only after endObject, in declaration order. For input {"fives":5},
    // the error names "fours" as the absent property.
    reader.endObject()
    return MarksToThree(
        fives = fives ?: throw Util.missingProperty("fives", "fives", reader),
        fours = fours ?: throw Util.missingProperty("fours", "fours", reader),
        threes = threes ?: throw Util.missingProperty("threes", "threes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarksToThree?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fives")
    intAdapter.toJson(writer, value_.fives)
    writer.name("fours")
    intAdapter.toJson(writer, value_.fours)
    writer.name("threes")
    intAdapter.toJson(writer, value_.threes)
    writer.endObject()
  }
}
