/*
 * Reads and writes GetAchievementsResponse as a JSON object holding one "achievements" array. The
 * list adapter, built by Moshi for List<AchievementMain>, handles the elements in both directions.
 * This class handles the surrounding object, skips unrecognized keys and rejects a missing or null
 * list.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAchievementsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAchievementsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("achievements")

  /**
   * The parameterized type is needed so that Moshi picks an adapter for the element type rather
   * than for a raw List.
   */
  private val listOfAchievementMainAdapter: JsonAdapter<List<AchievementMain>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AchievementMain::class.java),
      emptySet(), "achievements")

  override fun fromJson(reader: JsonReader): GetAchievementsResponse {
    var achievements: List<AchievementMain>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> achievements = listOfAchievementMainAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("achievements", "achievements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} produces no achievements value and ends in missingProperty, whereas
    // {"achievements":null} fails earlier with unexpectedNull.
    return GetAchievementsResponse(
        achievements = achievements ?: throw Util.missingProperty("achievements",
        "achievements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetAchievementsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achievements")
    listOfAchievementMainAdapter.toJson(writer, value.achievements)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"GetAchievementsResponse"})"
}
