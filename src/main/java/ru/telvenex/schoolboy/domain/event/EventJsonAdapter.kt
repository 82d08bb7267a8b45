/*
 * Converts between JSON objects and Event instances with Moshi, mapping eight JSON keys such as
 * eventTitle and reoccurringEvent onto Event's constructor arguments. fromJson accepts the keys in
 * any order and records in a bit mask which ones it has seen. If all eight were present it calls
 * the public constructor; otherwise it calls a reflective constructor that fills in defaults for
 * the missing ones. toJson writes the same eight keys in a fixed order, and the reflective
 * constructor is looked up once and cached in a volatile field.
 */
package ru.telvenex.schoolboy.domain.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * selectName returns the position of a matched key in this list, so this order fixes the
     * numbers in fromJson's when branches, and reordering one without the other assigns values to
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("eventTitle", "eventStart", "eventEnd", "reoccurringEvent",
            "isAllDay", "description", "conferenceLink", "place")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeBegin")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "repeatEvent")
    @Volatile
    private var constructorRef: Constructor<Event>? = null
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Event").append(')') }
    override fun fromJson(reader: JsonReader): Event = reader.run {
        var name: String? = null
        var timeBegin: Long? = null
        var timeEnd: Long? = null
        var repeatEvent: Boolean? = null
        var isAllDay: Boolean? = null
        var description: String? = null
        var conferenceLink: String? = null
        var place: String? = null
        // Each of the low eight bits stays set while its property is absent from the JSON. Clearing
        // them one by one leaves -256 (all bits above 7 set) once all eight are read.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when(selectName(options)) {
                0 -> {
                    // eventTitle
                    name = nullableStringAdapter.fromJson(this)
                    // All eight properties have Kotlin defaults, so each one read clears its bit.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // eventStart
                    timeBegin = nullableLongAdapter.fromJson(this)
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of taking its default.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // eventEnd
                    timeEnd = nullableLongAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // reoccurringEvent
                    repeatEvent = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // isAllDay
                    isAllDay = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // description
                    description = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // conferenceLink
                    conferenceLink = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // place
                    place = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // -256 means all eight defaulted properties were present, so the public constructor can
        // be called directly without reflection.
        when(mask0) {
            -256 -> return@run Event(name, timeBegin, timeEnd, repeatEvent, isAllDay, description, conferenceLink, place)
            else -> Unit
        }
        // Reached only when at least one key was missing; for example, with only place absent bit
        // 0x80 stays set and mask0 is -256 or 0x80, which is -128. Copying the volatile field to a
        // local reads it once per call.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the eight properties, then an Int mask and the marker type;
            // Kotlin emits such an extra constructor for constructors that declare default values,
            // and the lookup throws if none matches.
            localConstructor = Event::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this@EventJsonAdapter.constructorRef = localConstructor
        }
        // Passing mask0 tells the synthetic constructor which arguments to replace with their
        // defaults. For example, when only eventTitle is missing, the mask is -255 and name takes
        // its default.
        return@run localConstructor!!.newInstance(name, timeBegin, timeEnd, repeatEvent, isAllDay, description, conferenceLink, place, mask0, null)
    }
    /**
     * Writes every property under the same keys that fromJson reads; a null property is passed to
     * the writer as JSON null, and whether its key is kept depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("eventTitle")
            nullableStringAdapter.toJson(this, value_.name)
            name("eventStart")
            nullableLongAdapter.toJson(this, value_.timeBegin)
            name("eventEnd")
            nullableLongAdapter.toJson(this, value_.timeEnd)
            name("reoccurringEvent")
            nullableBooleanAdapter.toJson(this, value_.repeatEvent)
            name("isAllDay")
            nullableBooleanAdapter.toJson(this, value_.isAllDays)
            name("description")
            nullableStringAdapter.toJson(this, value_.description)
            name("conferenceLink")
            nullableStringAdapter.toJson(this, value_.conferenceLink)
            name("place")
            nullableStringAdapter.toJson(this, value_.place)
            endObject()
        }
    }
    
}
