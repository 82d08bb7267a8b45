/*
 * Converts an AchievementPeriod to and from JSON with Moshi, using one LocalDate adapter that
 * permits null for both fields. fromJson matches names by index, skips unknown ones, and leaves a
 * missing or null date as null, so an empty object gives a period with both dates null. toJson
 * writes begin and then end.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate

public class AchievementPeriodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AchievementPeriod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("begin", "end")

  /**
   * The Moshi instance passed in must be able to supply a LocalDate adapter, or building this
   * adapter fails.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "begin")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AchievementPeriod").append(')') }

  override fun fromJson(reader: JsonReader): AchievementPeriod {
    var begin: LocalDate? = null
    var end: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> begin = nullableLocalDateAdapter.fromJson(reader)
        1 -> end = nullableLocalDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AchievementPeriod(
        begin = begin,
        end = end
    )
  }

  override fun toJson(writer: JsonWriter, value_: AchievementPeriod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("begin")
    nullableLocalDateAdapter.toJson(writer, value_.begin)
    writer.name("end")
    nullableLocalDateAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
