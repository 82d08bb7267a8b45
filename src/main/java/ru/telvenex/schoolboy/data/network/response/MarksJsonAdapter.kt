/*
 * Converts Marks to and from a JSON object of five integer counts, with one delegate Int adapter
 * serving all five keys. fromJson accepts the keys in any order, skips unknown ones and builds
 * Marks only after the whole object has been read. toJson writes the same five keys back in a
 * fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON-адаптер для [Marks]. Читает и пишет пять полей с одноимёнными ключами,
 * каждое — примитивный `Int`.
 */
public class MarksJsonAdapter(moshi: Moshi) : JsonAdapter<Marks>() {
  /**
   * selectName returns a name's position in this list, which the when branches in fromJson use as
   * 0 to 4, so the order must match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fives", "fours", "ones",
      "threes", "twos")

  /**
   * One primitive Int delegate is shared by all five counts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fives")

  /**
   * 27 is the exact length: a 21-character prefix, 5 characters for Marks and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Marks").append(')') }

  override fun fromJson(reader: JsonReader): Marks? {
    // The locals start as null so that, after the loop, a count that is still null means its key
    // never appeared; a repeated key overwrites the earlier value.
    var fives: Int? = null
    var fours: Int? = null
    var ones: Int? = null
    var threes: Int? = null
    var twos: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fives = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fives", "fives",
              reader)
        }
        1 -> {
          fours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fours", "fours",
              reader)
        }
        2 -> {
          ones = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ones", "ones", reader)
        }
        3 -> {
          threes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threes", "threes",
              reader)
        }
        4 -> {
          twos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twos", "twos", reader)
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Every count is required, so any key absent from the JSON throws missingProperty naming both
    // the property and the JSON key, instead of defaulting to 0.
    return Marks(
        fives = fives ?: throw Util.missingProperty("fives", "fives", reader),
        fours = fours ?: throw Util.missingProperty("fours", "fours", reader),
        ones = ones ?: throw Util.missingProperty("ones", "ones", reader),
        threes = threes ?: throw Util.missingProperty("threes", "threes", reader),
        twos = twos ?: throw Util.missingProperty("twos", "twos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Marks?) {
    // Null input throws instead of writing a JSON null; wrap the adapter with nullSafe() to allow
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fives")
    intAdapter.toJson(writer, value_.fives)
    writer.name("fours")
    intAdapter.toJson(writer, value_.fours)
    writer.name("ones")
    intAdapter.toJson(writer, value_.ones)
    writer.name("threes")
    intAdapter.toJson(writer, value_.threes)
    writer.name("twos")
    intAdapter.toJson(writer, value_.twos)
    writer.endObject()
  }
}
