/*
 * Converts DeleteDisconnectVkUserResponse to and from JSON with Moshi, mapping the keys user_id,
 * vk_id, grade and authorization onto camelCase properties. fromJson collects the members in any
 * order, skips unknown ones and builds the response after endObject, where a missing user_id is
 * reported. toJson writes the four members in a fixed order through the same delegate adapters.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.data.network.model.Authorization

public class DeleteDisconnectVkUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteDisconnectVkUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "vk_id",
        "grade", "authorization")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "userId")

    /**
     * The boxed Integer type lets this adapter return null, and it is shared by the optional vk_id
     * and grade members.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "vkId")

    private val nullableAuthorizationAdapter: JsonAdapter<Authorization?> =
        moshi.adapter(Authorization::class.java, emptySet(), "authorization")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DeleteDisconnectVkUserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteDisconnectVkUserResponse {
        var userId: Int? = null
        var vkId: Int? = null
        var grade: Int? = null
        var authorization: Authorization? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names both the Kotlin property and the JSON key, which makes a
                    // JSON null for user_id easy to trace.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }
                1 -> vkId = nullableIntAdapter.fromJson(reader)
                2 -> grade = nullableIntAdapter.fromJson(reader)
                3 -> authorization = nullableAuthorizationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep this call correct even if the constructor's parameters are
        // reordered. Only userId can fail here, and absent optional members stay null.
        return DeleteDisconnectVkUserResponse(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            vkId = vkId,
            grade = grade,
            authorization = authorization)
    }

    /**
     * Writes every member, with nulls passed to the nullable adapters, and whether a null member's
     * name is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value_`: DeleteDisconnectVkUserResponse?): Unit {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, `value_`.userId)
        writer.name("vk_id")
        nullableIntAdapter.toJson(writer, `value_`.vkId)
        writer.name("grade")
        nullableIntAdapter.toJson(writer, `value_`.grade)
        writer.name("authorization")
        nullableAuthorizationAdapter.toJson(writer, `value_`.authorization)
        writer.endObject()
    }
}
