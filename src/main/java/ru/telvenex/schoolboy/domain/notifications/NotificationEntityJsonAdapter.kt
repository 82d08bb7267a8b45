/*
 * Converts NotificationEntity to and from a JSON object with Moshi, handing each field to a
 * per-type adapter taken from the Moshi instance at construction. fromJson accepts keys in any
 * order and matches them against a fixed option list. It collects values in locals and records in
 * a bit mask which defaulted fields appeared. It then builds the entity directly, or, when any
 * defaulted field was absent, through Kotlin's synthetic default-argument constructor, found by
 * reflection and cached. toJson writes all eight fields in a fixed order.
 */
package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationEntity>() {
    /**
     * The order of names here defines the indices that selectName returns, so the branches in
     * fromJson must use the same positions; reordering one without the other sends values to the
     * wrong field.
     */
    @Suppress("GENERATED_PROPERTY_WITH_NO_BACKING_FIELD_BUG_WORKAROUND_FILE", "GENERATED_PUBLIC_ABI_FIELD_BUG_WORKAROUND_FILE")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "info",
        "type",
        "viewed",
        "update",
        "created",
        "deleted",
        "countNotViewed",
    )

    /**
     * Shared by the id and type fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val notificationInfoEntityAdapter: JsonAdapter<NotificationInfoEntity> =
        moshi.adapter(NotificationInfoEntity::class.java, emptySet(), "info")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "viewed")

    /**
     * The boxed Long type lets this adapter yield null, so update, created and deleted accept an
     * explicit JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "update")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "countNotViewed")

    /**
     * Stays null until the first object that lacks a defaulted field, then is reused so later
     * calls skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationEntity>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NotificationEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationEntity {
        var id: String? = null
        var info: NotificationInfoEntity? = null
        var type: String? = null
        var viewed: Boolean? = null
        var update: Long? = null
        var created: Long? = null
        var deleted: Long? = null
        // The 0 only satisfies the compiler; when the key is absent, the default constructor
        // ignores it and applies the declared default.
        var countNotViewed: Int = 0
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key is caught only after the
                // loop, by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> info = notificationInfoEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                    "info", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> viewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewed",
                    "viewed", reader)
                4 -> {
                    update = nullableLongAdapter.fromJson(reader)
                    // Bits 0x10 to 0x80 match the parameter positions 4 to 7 of update, created,
                    // deleted and countNotViewed.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    created = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    deleted = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    countNotViewed = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("countNotViewed", "countNotViewed", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -241 is -1 with 0xF0 cleared, meaning all four defaulted keys appeared. For example, if
        // only update and created came, mask0 is -1 and ~0x30 = -49, so this test fails and the
        // reflective path defaults deleted and countNotViewed.
        if (mask0 == -241) {
            // All defaulted parameters were present, so the primary constructor is enough.
            return NotificationEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                info = info ?: throw Util.missingProperty("info", "info", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                viewed = viewed ?: throw Util.missingProperty("viewed", "viewed", reader),
                update = update,
                created = created,
                deleted = deleted,
                countNotViewed = countNotViewed,
            )
        }
        // Matches Kotlin's default-argument constructor: the eight properties, an Int mask and a
        // marker type; it must follow any change to NotificationEntity's constructor.
        val localConstructor: Constructor<NotificationEntity> = this.constructorRef
            ?: NotificationEntity::class.java.getDeclaredConstructor(
                String::class.java,
                NotificationInfoEntity::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Required fields are checked again because the mask tracks only defaulted ones; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            info ?: throw Util.missingProperty("info", "info", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            viewed ?: throw Util.missingProperty("viewed", "viewed", reader),
            update,
            created,
            deleted,
            countNotViewed,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationEntity?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("info")
        notificationInfoEntityAdapter.toJson(writer, value.info)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("viewed")
        booleanAdapter.toJson(writer, value.viewed)
        writer.name("update")
        nullableLongAdapter.toJson(writer, value.update)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("deleted")
        nullableLongAdapter.toJson(writer, value.deleted)
        writer.name("countNotViewed")
        intAdapter.toJson(writer, value.countNotViewed)
        writer.endObject()
    }
}
