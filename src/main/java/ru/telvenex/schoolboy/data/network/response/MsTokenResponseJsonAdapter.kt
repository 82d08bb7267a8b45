/*
 * Parses a JSON object whose only recognised key is "token" into MsTokenResponse and writes it
 * back. Other keys are skipped. A null token throws straight away, an absent token throws once the
 * object has closed, and a repeated "token" keeps the last value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MsTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MsTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * The capacity 37 matches the length of "GeneratedJsonAdapter(MsTokenResponse)": 21 + 15 + 1
   * characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MsTokenResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MsTokenResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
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
    return MsTokenResponse(
        token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Throws on a null argument rather than writing JSON null. Otherwise the output always holds
   * exactly one key.
   */
  public override fun toJson(writer: JsonWriter, value_: MsTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
