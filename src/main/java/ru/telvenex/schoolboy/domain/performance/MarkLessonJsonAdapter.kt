/*
 * Converts MarkLesson to and from JSON for Moshi, passing each field to a child adapter that is
 * obtained once in the constructor. fromJson reads the fields in any order and skips unknown
 * names. It records in a bitmask which of six fields were present. If all six were present it
 * calls the primary constructor; otherwise it calls Kotlin's default-arguments constructor, which
 * it finds by reflection and caches. toJson writes all nine fields in a fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class MarkLessonJsonAdapter(moshi: Moshi) : JsonAdapter<MarkLesson>() {
  /**
   * Each index here must match its branch in fromJson. Some JSON names, such as point_deadline and
   * created_at, differ from the properties they fill.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value",
      "description",
      "lessonStartDateTime",
      "point_deadline",
      "comment",
      "weight",
      "created_at",
      "updated_at",
      "id")

  private val markLessonValueAdapter: JsonAdapter<MarkLessonValue> =
      moshi.adapter<MarkLessonValue>(MarkLessonValue::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "description")

  /**
   * This one adapter serves all four LocalDate fields.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "lessonStartDateTime")

  private val nullableCommentAdapter: JsonAdapter<Comment?> =
      moshi.adapter<Comment?>(Comment::class.java, emptySet(), "comment")

  /**
   * Uses the boxed Integer type so the adapter can return null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "weight")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<MarkLesson>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("MarkLesson").append(')')
  }

  override fun fromJson(reader: JsonReader): MarkLesson {
    var value__: MarkLessonValue? = null
    var description: String? = null
    var lessonStartDateTime: LocalDate? = null
    var pointDeadline: LocalDate? = null
    var comment: Comment? = null
    var weight: Int? = null
    var createdAt: LocalDate? = null
    var updatedAt: LocalDate? = null
    // Starts at 0L rather than null, so the id!! below cannot fail. When id is absent, its mask
    // bit stays set and the constructor default is used instead.
    var id: Long? = 0L
    // Starts with every bit set. Reading the field for constructor parameter k clears bit k, so a
    // bit still set marks a parameter that should take its default. Only parameters 3 to 8 are
    // tracked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for value, description or id throws unexpectedNull. An absent field is
        // reported later as missingProperty. A repeated name keeps its last value.
        0 -> {
          // value was not nullable
          value__ = markLessonValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)

        }
        1 -> {
          // description was not nullable
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)

        }
        2 -> {
          // lessonStartDateTime can be null
          lessonStartDateTime = nullableLocalDateAdapter.fromJson(reader)

        }
        3 -> {
          // pointDeadline can be null
          pointDeadline = nullableLocalDateAdapter.fromJson(reader)
          // Example: 0xfffffff7 clears bit 3, which belongs to pointDeadline, the fourth
          // constructor parameter. The later branches clear bits 4 to 8 in the same way.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // comment can be null
          comment = nullableCommentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // weight can be null
          weight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // createdAt can be null
          createdAt = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // updatedAt can be null
          updatedAt = nullableLocalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // id was not nullable
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present: use the primary constructor directly
    if (mask0 == 0xfffffe07.toInt()) {
      // Reached when bits 3 to 8 are all cleared, so the mask equals 0xfffffe07.
      // lessonStartDateTime is passed as read, which is null if it was absent.
      return MarkLesson(value__ ?: throw Util.missingProperty("value__", "value", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          lessonStartDateTime, pointDeadline, comment, weight, createdAt, updatedAt, id!!)

    }
    // The signature lists the nine properties, then the Int mask, then the marker type that
    // Kotlin's default-arguments constructor takes.
    val localConstructor = this.constructorRef ?: MarkLesson::class.java.getDeclaredConstructor(
        MarkLessonValue::class.java, String::class.java, LocalDate::class.java,
        LocalDate::class.java, Comment::class.java, Int::class.javaObjectType,
        LocalDate::class.java, LocalDate::class.java, Long::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes mask0 so that each parameter whose bit is still set takes its declared default. The
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
        value__ ?: throw Util.missingProperty("value__", "value", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        lessonStartDateTime, pointDeadline, comment, weight, createdAt, updatedAt, id, mask0,
        null)
  }

  /**
   * Throws on a null MarkLesson instead of writing JSON null. Null property values go to the
   * nullable child adapters.
   */
  override fun toJson(writer: JsonWriter, value: MarkLesson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    markLessonValueAdapter.toJson(writer, value.value)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("lessonStartDateTime")
    nullableLocalDateAdapter.toJson(writer, value.lessonStartDateTime)
    writer.name("point_deadline")
    nullableLocalDateAdapter.toJson(writer, value.pointDeadline)
    writer.name("comment")
    nullableCommentAdapter.toJson(writer, value.comment)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.name("created_at")
    nullableLocalDateAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    nullableLocalDateAdapter.toJson(writer, value.updatedAt)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
