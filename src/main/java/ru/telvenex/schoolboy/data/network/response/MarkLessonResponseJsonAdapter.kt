/*
 * Converts MarkLessonResponse objects to and from JSON objects with Moshi, mapping keys such as
 * point_deadline, created_at and updated_at onto the model's properties. The constructor asks the
 * given Moshi for one delegate adapter per value type, and fromJson and toJson share those
 * delegates and the key table. fromJson reads keys in any order and records in a bit mask which
 * keys that have defaults appeared. After the object is read, it either calls the plain
 * constructor or a defaults constructor found once by reflection and then cached. toJson writes
 * all nine keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.performance.Comment
import java.lang.reflect.Constructor
import java.time.LocalDate

/**
 * JSON-адаптер для [MarkLessonResponse]. Выполняет сопоставление ключей JSON
 * с именами полей модели.
 */
public class MarkLessonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarkLessonResponse>() {
  /**
   * Key table for selectName: the position of each name is the index that the when branches in
   * fromJson match on, so reordering this list without renumbering the branches would put values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "description",
      "lessonStartDateTime", "point_deadline", "comment", "weight", "created_at", "updated_at", "id")

  /**
   * One String delegate serves both value and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * One nullable delegate is shared by all four date properties: lessonStartDateTime,
   * point_deadline, created_at and updated_at.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "lessonStartDateTime")

  private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java,
      emptySet(), "comment")

  /**
   * A boxed Int delegate is used so that a JSON null weight stays null rather than being rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "weight")

  /**
   * Primitive long delegate; an explicit null id is refused in fromJson instead of being stored.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<MarkLessonResponse>? = null

  /**
   * Capacity 40 is the exact result length: 21 characters of prefix, 18 of the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MarkLessonResponse").append(')') }

  override fun fromJson(reader: JsonReader): MarkLessonResponse? {
    var value: String? = null
    var description: String? = null
    var lessonStartDateTime: LocalDate? = null
    var pointDeadline: LocalDate? = null
    var comment: Comment? = null
    var weight: Int? = null
    var createdAt: LocalDate? = null
    var updatedAt: LocalDate? = null
    // id starts at 0L rather than null. When the key is absent, this 0L is passed to the defaults
    // constructor, and its still-set mask bit makes the constructor use the property default
    // instead.
    var id: Long? = 0L
    // All bits start set, and each of the six keys with a default clears its own bit when read:
    // bit 3 for point_deadline through bit 8 for id. A bit still set later tells the defaults
    // constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key is read again and overwrites the earlier value; value and description
          // reject an explicit null at once.
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        // lessonStartDateTime clears no mask bit, so its presence never affects which constructor
        // is chosen.
        2 -> lessonStartDateTime = nullableLocalDateAdapter.fromJson(reader)
        3 -> {
          pointDeadline = nullableLocalDateAdapter.fromJson(reader)
          // Очистка бита маски для опционального поля PointDeadline.
          mask = mask and 0xFFFF_FFF7.toInt()
        }
        4 -> {
          comment = nullableCommentAdapter.fromJson(reader)
          // Очистка бита маски для опционального поля Comment.
          mask = mask and 0xFFFF_FFEF.toInt()
        }
        5 -> {
          weight = nullableIntAdapter.fromJson(reader)
          // Очистка бита маски для опционального поля Weight.
          mask = mask and 0xFFFF_FFDF.toInt()
        }
        6 -> {
          createdAt = nullableLocalDateAdapter.fromJson(reader)
          // Очистка бита маски для опционального поля CreatedAt.
          mask = mask and 0xFFFF_FFBF.toInt()
        }
        7 -> {
          updatedAt = nullableLocalDateAdapter.fromJson(reader)
          // Очистка бита маски для опционального поля UpdatedAt.
          mask = mask and 0xFFFF_FF7F.toInt()
        }
        8 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Очистка бита маски для опционального поля Id.
          mask = mask and 0xFFFF_FEFF.toInt()
        }
        -1 -> {
          // Index -1 means the key is not in the table, so both the name and its value are skipped
          // and unknown fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xFFFF_FE07 is the start mask with bits 3 to 8 cleared, which is reached only when all six
    // keys with defaults were present. Example: JSON without weight and comment leaves bits 0x20
    // and 0x10 set, giving 0xFFFF_FE37, so it takes the reflective path.
    if (mask == 0xFFFF_FE07.toInt()) {
      // Все свойства со значениями по умолчанию заданы, создаем экземпляр напрямую.
      @Suppress("UNCHECKED_CAST")
      return MarkLessonResponse(
          value = value ?: throw Util.missingProperty("value__", "value", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          lessonStartDateTime = lessonStartDateTime,
          pointDeadline = pointDeadline,
          comment = comment,
          weight = weight,
          createdAt = createdAt,
          updatedAt = updatedAt,
          id = id!!
      )
    } else {
      // Используем конструктор по умолчанию с маской, чтобы получить значения по умолчанию.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<MarkLessonResponse> = this.constructorRef ?:
          MarkLessonResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, LocalDate::class.java, LocalDate::class.java,
              Comment::class.java, Int::class.javaObjectType, LocalDate::class.java,
              LocalDate::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the synthetic constructor's layout: the nine properties, then the
      // mask, then null in the DefaultConstructorMarker slot; a missing value or description still
      // throws before the call.
      return localConstructor.newInstance(
          value ?: throw Util.missingProperty("value__", "value", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          lessonStartDateTime,
          pointDeadline,
          comment,
          weight,
          createdAt,
          updatedAt,
          id,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MarkLessonResponse?) {
    if (value_ == null) {
      // A null model is refused; callers who need null output wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order, and whether null dates, comment or weight appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("lessonStartDateTime")
    nullableLocalDateAdapter.toJson(writer, value_.lessonStartDateTime)
    writer.name("point_deadline")
    nullableLocalDateAdapter.toJson(writer, value_.pointDeadline)
    writer.name("comment")
    nullableCommentAdapter.toJson(writer, value_.comment)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("created_at")
    nullableLocalDateAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableLocalDateAdapter.toJson(writer, value_.updatedAt)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
