/*
 * Reads and writes GetArchiveResponse as a JSON object with the keys "stories", "category" and
 * "storiesCount". Each value is delegated to an adapter from Moshi for its type. fromJson collects
 * the three values into nullable locals while scanning the keys in any order, then builds the
 * response only if all three were seen. toJson always writes the three keys in that fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.data.network.model.Feed

class GetArchiveResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetArchiveResponse>() {
  /**
   * Option indexes 0, 1 and 2 follow this key order and must stay in step with the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stories", "category",
      "storiesCount")

  private val listOfFeedAdapter: JsonAdapter<List<Feed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Feed::class.java), emptySet(),
      "feed")

  private val categoryAdapter: JsonAdapter<Category> =
      moshi.adapter(Category::class.java, emptySet(), "category")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "storiesCount")

  override fun fromJson(reader: JsonReader): GetArchiveResponse {
    var feed: List<Feed>? = null
    var category: Category? = null
    // The locals start as null so that, after the loop, a key that never appeared can be told
    // apart from one that supplied a value.
    var storiesCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feed = listOfFeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed",
            "stories", reader)
        1 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> storiesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storiesCount",
            "storiesCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys are consumed together with their values, including nested objects,
          // so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked separately: {"stories":[],"storiesCount":3} with no category throws
    // missingProperty for category.
    return GetArchiveResponse(
        feed = feed ?: throw Util.missingProperty("feed", "stories", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        storiesCount = storiesCount ?: throw Util.missingProperty("storiesCount", "storiesCount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetArchiveResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stories")
    listOfFeedAdapter.toJson(writer, value.feed)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.name("storiesCount")
    intAdapter.toJson(writer, value.storiesCount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GetArchiveResponse"})"
}
