package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.util.EnumUtils

/**
 * Действие подписки на объект.
 * @param objectType Тип объекта, на которого нужно подписаться.
 * @param objectId Идентификатор объекта, на которого нужно подписаться.
 * @param extra Дополнительные параметры подписки.
 * @param fallbackAction Запасное действие [WebAction].
 * @param accessibilityLabel Описание кнопки для screen reader.
 * @param type Тип действия.
 */
data class WebActionSubscribe(
    val objectType: WebSubscribeObjectType,
    val objectId: Long,
    val extra: WebSubscribeExtra?,
    override val fallbackAction: WebAction?,
    override val accessibilityLabel: String?,
    override val type: String
) : WebAction() {

    /**
     * Rebuilds from a Parcel; type must have been written non-null, otherwise the !! throws.
     */
    constructor(parcel: Parcel) : this(
        // Неизвестное или отсутствующее значение читается как GROUP
        objectType = EnumUtils.enumValueOfOrDefault(parcel.readString(), WebSubscribeObjectType.GROUP),
        objectId = parcel.readLong(),
        extra = parcel.readParcelable(WebSubscribeExtra::class.java.classLoader),
        fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
        accessibilityLabel = parcel.readString(),
        type = parcel.readString()!!,
    )

    /**
     * Fields are written in the same order the Parcel constructor reads them; reordering either
     * side shifts every later value. objectType goes as its enum name, so renaming a constant
     * makes old data read back as GROUP.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectType.name)
        parcel.writeLong(objectId)
        parcel.writeParcelable(extra, flags)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    /**
     * CREATOR is the name Android looks up to recreate this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<WebActionSubscribe> {
        override fun createFromParcel(parcel: Parcel) = WebActionSubscribe(parcel)

        /**
         * Returns an empty array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<WebActionSubscribe?> {
            return arrayOfNulls(size)
        }
    }
}
