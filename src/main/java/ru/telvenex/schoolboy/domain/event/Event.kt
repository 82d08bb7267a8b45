/*
 * Holds one calendar event read from JSON under keys such as "eventTitle" and "eventStart", with
 * every field nullable and defaulting to null, and lets it travel in an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel
 * stores values only by position. toScheduleItemLesson turns the event into a ScheduleItemLesson
 * and fills any gaps with fallback values.
 */
package ru.telvenex.schoolboy.domain.event

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.util.convertLongToLocalDateTime

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "eventTitle")
    var name: String? = null,
    @Json(name = "eventStart")
    var timeBegin: Long? = null,
    @Json(name = "eventEnd")
    var timeEnd: Long? = null,
    @Json(name = "reoccurringEvent")
    var repeatEvent: Boolean? = null,
    @Json(name = "isAllDay")
    var isAllDays: Boolean? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "conferenceLink")
    var conferenceLink: String? = null,
    @Json(name = "place")
    var place: String? = null,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each nullable Long or
     * Boolean is preceded by an int flag, and a flag of 0 means null, so a null timeBegin uses up
     * only that one int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        timeBegin?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        timeEnd?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // Each Boolean takes two ints: true is written as 1, 1 and false as 1, 0, while null is
        // written as a single 0.
        repeatEvent?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        isAllDays?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(conferenceLink)
        parcel.writeString(place)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing name becomes an empty string, and a missing start or end becomes
     * LocalDateTime.now(). now() is called separately for each, so two null times can differ
     * slightly.
     */
    fun toScheduleItemLesson(lessonId: String) = ScheduleItemLesson(
        this.name ?: "",
        Period(
            this.timeBegin?.convertLongToLocalDateTime() ?: LocalDateTime.now(),
            this.timeEnd?.convertLongToLocalDateTime() ?: LocalDateTime.now()
        ),
        null,
        lessonId,
        listOf(),
        emptyArray<String>(),
        null,
        true,
        this@Event.description,
        this@Event.conferenceLink,
        this@Event.place,
        this@Event.isAllDays,
        false
    )

    /**
     * Android finds this object under the name CREATOR to rebuild an Event from a Parcel; newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
