/*
 * Reads and writes SubjectAverage JSON objects for Moshi, creating one child adapter per property
 * type in the constructor and reusing them on every call. fromJson matches each name against the
 * options table by position, skips unknown names and keeps the last value for a repeated name.
 * toJson writes the three properties back in a fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubjectAverageJsonAdapter(moshi: Moshi) : JsonAdapter<SubjectAverage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("perfomanceId",
      "marksCount",
      "markAverage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "perfomanceId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "marksCount")

  private val nullableMarkAverageAdapter: JsonAdapter<MarkAverage?> =
      moshi.adapter<MarkAverage?>(MarkAverage::class.java, emptySet(), "markAverage")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SubjectAverage").append(')')
  }

  /**
   * All three properties are nullable, so an absent or null field leaves null and nothing is
   * rejected. An empty object gives a SubjectAverage with three nulls.
   */
  override fun fromJson(reader: JsonReader): SubjectAverage {
    var perfomanceId: String? = null
    var marksCount: Int? = null
    var markAverage: MarkAverage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // perfomanceId can be null
          perfomanceId = nullableStringAdapter.fromJson(reader)

        }
        1 -> {
          // marksCount can be null
          marksCount = nullableIntAdapter.fromJson(reader)

        }
        2 -> {
          // markAverage can be null
          markAverage = nullableMarkAverageAdapter.fromJson(reader)

        }
        else -> {
        }
      }
    }
    reader.endObject()
    return SubjectAverage(perfomanceId, marksCount, markAverage)
  }

  /**
   * Throws on a null SubjectAverage instead of writing JSON null. Null properties inside the
   * object go to the nullable child adapters.
   */
  override fun toJson(writer: JsonWriter, value: SubjectAverage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("perfomanceId")
    nullableStringAdapter.toJson(writer, value.perfomanceId)
    writer.name("marksCount")
    nullableIntAdapter.toJson(writer, value.marksCount)
    writer.name("markAverage")
    nullableMarkAverageAdapter.toJson(writer, value.markAverage)
    writer.endObject()
  }
}
