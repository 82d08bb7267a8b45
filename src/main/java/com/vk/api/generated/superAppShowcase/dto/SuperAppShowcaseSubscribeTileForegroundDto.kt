/*
 * Models a subscribe tile's foreground as a sealed pair of DTO variants, text and user stack,
 * which are read from JSON through Gson and passed between Android components as Parcelables. The
 * nested Deserializer checks the object's "type" field and gives the whole object back to the Gson
 * context as the matching concrete class, so that class's field annotations fill it in. Each
 * variant writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in that
 * same order. The nested enums parcel themselves by constant name.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import java.lang.reflect.Type

sealed class SuperAppShowcaseSubscribeTileForegroundDto : Parcelable {
  class Deserializer : JsonDeserializer<SuperAppShowcaseSubscribeTileForegroundDto> {
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext,
    ): SuperAppShowcaseSubscribeTileForegroundDto {
      // If "type" is missing or is not a string primitive, this line throws before any mapping is
      // tried.
      val type = json.asJsonObject.get("type").asString
      // For example, {"type":"user_stack","items":[]} becomes the user-stack variant, while a
      // value such as "image" ends in IllegalStateException with that value in the message.
      return when (type) {
        "text" -> context.deserialize<SuperAppShowcaseTileForegroundTextDto>(json, SuperAppShowcaseTileForegroundTextDto::class.java)
        "user_stack" -> context.deserialize<SuperAppShowcaseTileForegroundUserStackDto>(json, SuperAppShowcaseTileForegroundUserStackDto::class.java)
        else -> throw IllegalStateException("no mapping for the type:$type")
      }
    }
  }

  data class SuperAppShowcaseTileForegroundTextDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("text")
    val text: String,
    @SerializedName("style")
    val style: StyleDto,
  ) : SuperAppShowcaseSubscribeTileForegroundDto() {
    enum class TypeDto : Parcelable {
      @SerializedName("text")
      TEXT;

      val `value`: String = "text"

      override fun describeContents(): Int = 0

      /**
       * Writes the constant name, such as "TEXT", not the lowercase JSON value "text", because
       * CREATOR restores the constant with valueOf.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
          // A null string fails the !! check, and a name that matches no constant makes valueOf
          // throw IllegalArgumentException.
          override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

          override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
      }
    }

    enum class StyleDto(
      val `value`: String,
    ) : Parcelable {
      @SerializedName("primary")
      PRIMARY("primary"),
      @SerializedName("secondary")
      SECONDARY("secondary"),
      ;

      override fun describeContents(): Int = 0

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleDto> = object : Parcelable.Creator<StyleDto> {
          override fun createFromParcel(parcel: Parcel): StyleDto = valueOf(parcel.readString()!!)

          override fun newArray(size: Int): Array<StyleDto?> = arrayOfNulls(size)
        }
      }
    }

    companion object{
      @JvmField
      val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> = object :
        Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> {
        // Reads type, then text, then style, the same order writeToParcel uses, so changing the
        // order on either side shifts every later read.
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundTextDto =
            SuperAppShowcaseTileForegroundTextDto(
        TypeDto.CREATOR.createFromParcel(parcel),parcel.readString()!!,StyleDto.CREATOR.createFromParcel(parcel)   
      )
  
        override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundTextDto?> =
            arrayOfNulls(size)
      }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      type.writeToParcel(parcel, flags)
      parcel.writeString(text)
      style.writeToParcel(parcel, flags)
    }
  }

  /**
   * Unlike the text variant, count and text may be null, and the parcel format encodes that
   * explicitly.
   */
  data class SuperAppShowcaseTileForegroundUserStackDto(
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("items")
    val items: List<SuperAppUniversalWidgetImageBlockDto>,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("text")
    val text: String? = null,
  ) : SuperAppShowcaseSubscribeTileForegroundDto() {
    enum class TypeDto : Parcelable {
      @SerializedName("user_stack")
      USER_STACK;

      val `value`: String = "user_stack"

      override fun describeContents(): Int = 0

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
          override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

          override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
      }
    }

    companion object{
      @JvmField
      val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> = object :
        Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> {
        // Covers the cast of the nullable-element list built below into the items parameter.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundUserStackDto {
          val type = TypeDto.CREATOR.createFromParcel(parcel)
          // Items are written as a size followed by each parcelable element
          val size = parcel.readInt()
          // The size read first sets both the list capacity and how many elements follow in the
          // parcel.
          val items = ArrayList<SuperAppUniversalWidgetImageBlockDto?>(size)
          for (i in 0 until size) {
            items.add(parcel.readParcelable(SuperAppShowcaseTileForegroundUserStackDto::class.java.classLoader))
          }
          // Arguments are evaluated left to right, so the presence flag is read before the count
          // value and text is read last, which matches the write order.
          return SuperAppShowcaseTileForegroundUserStackDto(
        type,
        items as List<SuperAppUniversalWidgetImageBlockDto>,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
      )
        }
  
        override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundUserStackDto?> =
            arrayOfNulls(size)
      }
    }

    override fun describeContents(): Int = 0

    /**
     * The layout is the type name, the item count, each item, a count presence flag with its
     * optional value, and then text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      type.writeToParcel(parcel, flags)
      parcel.writeInt(items.size)
      for (item in items) {
        parcel.writeParcelable(item, flags)
      }
      // For example, count 5 is written as 1 then 5, while a null count is written as a single 0
      // and no value follows.
      if (count == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(count) }
      parcel.writeString(text)
    }
  }
}
