/*
 * Converts Digest values to and from JSON objects with Moshi, passing each property to an adapter
 * for its own type taken from the supplied Moshi instance. Reading matches keys by index against
 * one name table and collects the values into local variables. It builds the Digest only after the
 * whole object has been consumed. Writing emits all five keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.journal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class DigestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Digest>() {
  /**
   * Order matters here: selectName returns the position in this list, so "period" yields 1 and
   * reaches the period branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "period", "viewed", "cards",
      "achievements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val periodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, emptySet(),
      "period")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "viewed")

  private val nullableListOfDigestCardAdapter: JsonAdapter<List<DigestCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DigestCard::class.java),
      emptySet(), "cards")

  private val nullableListOfAchievementAdapter: JsonAdapter<List<Achievement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Achievement::class.java),
      emptySet(), "achievements")

  /**
   * The capacity 28 is exactly the length of "GeneratedJsonAdapter(Digest)", which is 21 plus 6
   * plus 1.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Digest").append(')') }

  override fun fromJson(reader: JsonReader): Digest {
    var id: String? = null
    var period: Period? = null
    var viewed: Boolean? = null
    var cards: List<DigestCard>? = null
    var achievements: List<Achievement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here with unexpectedNull, while an absent
        // key fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> period = periodAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("period", "period", reader)
        2 -> viewed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("viewed", "viewed", reader)
        // cards and achievements have no null check, so a missing key leaves them null in the
        // result.
        3 -> cards = nullableListOfDigestCardAdapter.fromJson(reader)
        4 -> achievements = nullableListOfAchievementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required properties are checked only after the object ends, so the order of keys in the
    // input does not matter.
    reader.endObject()
    return Digest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        period = period ?: throw Util.missingProperty("period", "period", reader),
        viewed = viewed ?: throw Util.missingProperty("viewed", "viewed", reader),
        cards = cards,
        achievements = achievements
    )
  }

  override fun toJson(writer: JsonWriter, value_: Digest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("period")
    periodAdapter.toJson(writer, value_.period)
    writer.name("viewed")
    booleanAdapter.toJson(writer, value_.viewed)
    // The null lists are still passed to their adapters, so the cards and achievements names are
    // written on every call.
    writer.name("cards")
    nullableListOfDigestCardAdapter.toJson(writer, value_.cards)
    writer.name("achievements")
    nullableListOfAchievementAdapter.toJson(writer, value_.achievements)
    writer.endObject()
  }
}
