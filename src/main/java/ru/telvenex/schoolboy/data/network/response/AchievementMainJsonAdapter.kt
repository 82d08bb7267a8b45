/*
 * Maps an achievement record between JSON and AchievementMain. fromJson reads keys in any order
 * through delegate adapters obtained from Moshi, keeping one local per field. It then constructs
 * the object and throws if any required field is missing. toJson writes all eleven keys in a fixed
 * order. The snake_case JSON keys drugoe_delo_id, achievement_id, unlocked_at and unlocked_times
 * map to camelCase properties.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime
import ru.telvenex.schoolboy.domain.Reward
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AchievementMainJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementMain>() {
    /**
     * The position of each name is the index selectName returns, matching branches 0 to 10 in
     * fromJson; reordering this list without the branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "description",
        "category", "recurrent", "reward", "period", "drugoe_delo_id", "achievement_id", "unlocked_at",
        "unlocked_times")

    /**
     * One String adapter serves image, name, description and achievement_id; the "image" argument
     * is only the field name passed to Moshi with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    private val achievementCategoryTypeAdapter: JsonAdapter<AchievementCategoryType> =
        moshi.adapter(AchievementCategoryType::class.java, emptySet(), "category")

    /**
     * javaObjectType asks for the boxed Boolean, so recurrent may hold null; the same holds for
     * drugoeDeloId through the nullable Int adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recurrent")

    private val nullableRewardAdapter: JsonAdapter<Reward?> =
        moshi.adapter(Reward::class.java, emptySet(), "reward")

    private val nullableAchievementPeriodAdapter: JsonAdapter<AchievementPeriod?> =
        moshi.adapter(AchievementPeriod::class.java, emptySet(), "period")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "drugoeDeloId")

    /**
     * Types.newParameterizedType builds List<LocalDateTime> for the lookup. Moshi has no built-in
     * LocalDateTime adapter, so one must be registered on the Moshi passed in, or this lookup
     * throws.
     */
    private val listOfLocalDateTimeAdapter: JsonAdapter<List<LocalDateTime>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalDateTime::class.java), emptySet(),
            "unlockedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unlockedTimes")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AchievementMain").append(')')
    }

    /**
     * Every local starts null, so after the loop null means the key was never seen; required
     * fields are checked only then.
     */
    override fun fromJson(reader: JsonReader): AchievementMain {
        var image: String? = null
        var name: String? = null
        var description: String? = null
        var category: AchievementCategoryType? = null
        var recurrent: Boolean? = null
        var reward: Reward? = null
        var period: AchievementPeriod? = null
        var drugoeDeloId: Int? = null
        var achievementId: String? = null
        var unlockedAt: List<LocalDateTime>? = null
        var unlockedTimes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required fields, a JSON null throws unexpectedNull at once, naming both the
                // property and the JSON key.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                3 -> category = achievementCategoryTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("category", "category", reader)
                // For optional fields 4 to 7, a JSON null and a missing key both leave null.
                4 -> recurrent = nullableBooleanAdapter.fromJson(reader)
                5 -> reward = nullableRewardAdapter.fromJson(reader)
                6 -> period = nullableAchievementPeriodAdapter.fromJson(reader)
                7 -> drugoeDeloId = nullableIntAdapter.fromJson(reader)
                8 -> achievementId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("achievementId", "achievement_id", reader)
                // unlocked_at must be an array; an empty array is accepted and gives an empty
                // list.
                9 -> unlockedAt = listOfLocalDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unlockedAt", "unlocked_at", reader)
                // unlocked_times is required; a missing count is not taken as 0.
                10 -> unlockedTimes = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("unlockedTimes", "unlocked_times", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only image, name, description and category passes the first four
        // arguments, then throws missingProperty for achievementId, since arguments are evaluated
        // in the order written.
        return AchievementMain(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            recurrent = recurrent,
            reward = reward,
            period = period,
            drugoeDeloId = drugoeDeloId,
            achievementId = achievementId ?: throw Util.missingProperty("achievementId", "achievement_id", reader),
            unlockedAt = unlockedAt ?: throw Util.missingProperty("unlockedAt", "unlocked_at", reader),
            unlockedTimes = unlockedTimes ?: throw Util.missingProperty("unlockedTimes", "unlocked_times", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AchievementMain?) {
        // Writing refuses a null AchievementMain but passes null optional fields to their nullable
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("category")
        achievementCategoryTypeAdapter.toJson(writer, value_.category)
        writer.name("recurrent")
        nullableBooleanAdapter.toJson(writer, value_.recurrent)
        writer.name("reward")
        nullableRewardAdapter.toJson(writer, value_.reward)
        writer.name("period")
        nullableAchievementPeriodAdapter.toJson(writer, value_.period)
        // Properties are written under their snake_case JSON keys, so toJson output reads back
        // through fromJson.
        writer.name("drugoe_delo_id")
        nullableIntAdapter.toJson(writer, value_.drugoeDeloId)
        writer.name("achievement_id")
        stringAdapter.toJson(writer, value_.achievementId)
        writer.name("unlocked_at")
        listOfLocalDateTimeAdapter.toJson(writer, value_.unlockedAt)
        writer.name("unlocked_times")
        intAdapter.toJson(writer, value_.unlockedTimes)
        writer.endObject()
    }
}
