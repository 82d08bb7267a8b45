/*
 * Reads and writes GetStoryResponseFromId with Moshi. Keys are matched by index against options.
 * feed goes through a List<Feed> adapter and must be present and non-null. has_favorites goes
 * through a nullable Boolean adapter, and any other key is skipped. Writing emits both keys, and
 * has_favorites is written as JSON null when it is null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ru.telvenex.schoolboy.data.network.model.Feed

class GetStoryResponseFromIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetStoryResponseFromId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed", "has_favorites")

  private val listOfFeedAdapter: JsonAdapter<List<Feed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Feed::class.java), emptySet(),
      "feed")

  /**
   * javaObjectType asks for the boxed Boolean type, so the adapter returns null for a JSON null
   * instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "has_favorites")

  /**
   * Capacity 44 is the output length: 21 for the prefix with its opening parenthesis, 22 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetStoryResponseFromId").append(')')
   }

  public override fun fromJson(reader: JsonReader): GetStoryResponseFromId {
    var feed: List<Feed>? = null
    var has_favorites: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {   
        0 -> feed = listOfFeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed",
            reader)
        // Unlike feed, a null value or a missing key raises no error here, and null reaches the
        // constructor unchanged.
        1 -> has_favorites = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetStoryResponseFromId(
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
        has_favorites = has_favorites
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GetStoryResponseFromId?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    listOfFeedAdapter.toJson(writer, value_.feed)
    writer.name("has_favorites")
    nullableBooleanAdapter.toJson(writer, value_.has_favorites)
    writer.endObject()
  }
}
