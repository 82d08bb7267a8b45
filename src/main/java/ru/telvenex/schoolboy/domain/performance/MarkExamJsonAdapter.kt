/*
 * Converts MarkExam to and from a JSON object with the keys "subjectId" and "value", handing each
 * field to an adapter taken from the given Moshi instance. Reading accepts the keys in any order,
 * skips unknown keys and throws on a null or missing field. Writing emits both keys in a fixed
 * order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MarkExamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkExam>() {
  /**
   * The key order sets the indexes that selectName returns: 0 for "subjectId" and 1 for "value".
   * The when branches in fromJson rely on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subjectId", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subjectId")

  private val markExamValueAdapter: JsonAdapter<MarkExamValue> =
      moshi.adapter(MarkExamValue::class.java, emptySet(), "value")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MarkExam").append(')') }

  public override fun fromJson(reader: JsonReader): MarkExam {
    var subjectId: String? = null
    var value_: MarkExamValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 marks a name that is not in options.
      when (reader.selectName(options)) {
        0 -> subjectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectId",
            "subjectId", reader)
        1 -> value_ = markExamValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected after the whole object has been read, so an object with only
    // "value" throws for subjectId here.
    return MarkExam(
        subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarkExam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subjectId")
    stringAdapter.toJson(writer, value_.subjectId)
    writer.name("value")
    markExamValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
