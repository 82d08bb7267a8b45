/*
 * Converts PeriodRequest to and from a JSON object whose single field, period, is handled by the
 * Period adapter obtained from the Moshi instance. This adapter only frames the object, matches
 * the name and checks presence; how a Period itself looks in JSON is decided by that delegate.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class PeriodRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PeriodRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("period")

  private val periodAdapter: JsonAdapter<Period> = moshi.adapter<Period>(Period::class.java,
      emptySet(), "period")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PeriodRequest" + ")"

  override fun fromJson(reader: JsonReader): PeriodRequest {
    var period: Period? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A period for which the delegate returns null is rejected at once. Other names are
        // skipped, and a repeated period key keeps the last value.
        0 -> period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
            "period", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeriodRequest(
        period = period ?: throw Util.missingProperty("period", "period", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PeriodRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.endObject()
  }
}
