/*
 * Reads and writes GetHomeworkProgressResponse with Moshi and hands the nested object to the
 * HomeworkProgress adapter it gets from the Moshi instance. Parsing walks the object's keys and
 * keeps the homeworkProgress value. It skips every other key and throws if that key is absent or
 * holds null. Writing always emits exactly that one key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.telvenex.schoolboy.domain.homework.HomeworkProgress

class GetHomeworkProgressResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHomeworkProgressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("homeworkProgress")

  private val homeworkProgressAdapter: JsonAdapter<HomeworkProgress> =
      moshi.adapter(HomeworkProgress::class.java, emptySet(), "homeworkProgress")

  /**
   * Initial capacity 49 is the length of the built string: 21 for the prefix with its opening
   * parenthesis, 27 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetHomeworkProgressResponse").append(')')
   }

  public override fun fromJson(reader: JsonReader): GetHomeworkProgressResponse {
    var homeworkProgress: HomeworkProgress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching option (here only 0) or -1 for any other key.
      // A JSON null under the key throws here instead of being stored.
      when (reader.selectName(options)) {   
        0 -> homeworkProgress = homeworkProgressAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("homeworkProgress", "homeworkProgress", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetHomeworkProgressResponse(
        homeworkProgress = homeworkProgress ?: throw Util.missingProperty("homeworkProgress",
            "homeworkProgress", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GetHomeworkProgressResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homeworkProgress")
    homeworkProgressAdapter.toJson(writer, value_.homeworkProgress)
    writer.endObject()
  }
}
