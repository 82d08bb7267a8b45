/*
 * Holds a calendar day as day, month and year integers, with month one-based as toCalendar and
 * fromSeconds use it. It converts to and from JSON, Parcel, Calendar, epoch seconds and a
 * "dd.mm.yyyy" string. toDate, toMillis and toSeconds all go through toCalendar, and parseToString
 * formats toDate with localized month names. STUB and DEFAULT_VALUE mark values that are missing
 * or could not be parsed.
 */
package com.vk.superapp.multiaccount.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.common.R
import com.vk.core.util.JSONSerialize
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

data class SimpleDate(
    val dayOfMonth: Int,
    val month: Int,
    val year: Int
) : Parcelable, JSONSerialize {

    /**
     * optInt yields 0 for absent or non-numeric keys, so an empty object gives 0/0/0 rather than
     * STUB.
     */
    constructor(json: JSONObject) : this(
        dayOfMonth = json.optInt("dayOfMonth"),
        month = json.optInt("month"),
        year = json.optInt("year")
    )

    // Calendar months are zero-based; isFromUnix shifts them to one-based
    constructor(
        calendar: Calendar,
        isFromUnix: Boolean = false
    ) : this(
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
        month = if (isFromUnix) calendar.get(Calendar.MONTH) + 1 else calendar.get(Calendar.MONTH),
        year = calendar.get(Calendar.YEAR)
    )

    /**
     * The month names come from a resource array and replace the default ones, giving output like
     * "05 <month name> 2024".
     */
    fun parseToString(context: Context): String {
        val symbols = DateFormatSymbols()
        symbols.months = context.resources.getStringArray(R.array.vk_months_full)
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        sdf.dateFormatSymbols = symbols
        return sdf.format(toDate())
    }

    fun toCalendar(): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.getInstance() starts at the current moment and set() changes only the date, so
        // the time of day stays as it was at the call. That time of day carries into toMillis and
        // toSeconds.
        calendar.set(year, month - 1, dayOfMonth)
        return calendar
    }

    fun toDate(): Date = Date(toMillis())

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("dayOfMonth", dayOfMonth)
        .put("month", month)
        .put("year", year)

    fun toMillis(): Long = toCalendar().timeInMillis

    fun toSeconds(): Long = toMillis() / 1000

    /**
     * SimpleDate(5, 3, 2024) gives "05.03.2024"; values of 10 or more are written unpadded.
     */
    override fun toString(): String {
        val dayString = if (dayOfMonth >= 10) {
            dayOfMonth.toString()
        } else {
            "0$dayOfMonth"
        }

        val monthString = if (month >= 10) {
            month.toString()
        } else {
            "0$month"
        }

        return "$dayString.$monthString.$year"
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(dayOfMonth)
        writeInt(month)
        writeInt(year)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val DATE_FORMAT = "dd.mm.yyyy"

        const val DEFAULT_VALUE = -1

        val STUB: SimpleDate = SimpleDate(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDate> = object : Parcelable.Creator<SimpleDate> {
            override fun createFromParcel(source: Parcel): SimpleDate = with(source) {
                SimpleDate(
                    dayOfMonth = readInt(),
                    month = readInt(),
                    year = readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SimpleDate?>(size)
        }

        /**
         * Multiplying by 1_000L widens to Long first, so large Int second counts do not overflow.
         * Passing true makes the month one-based.
         */
        fun fromSeconds(seconds: Int): SimpleDate = Calendar.getInstance()
            .apply { timeInMillis = seconds * 1_000L }
            .let { SimpleDate(it, true) }

        // Parses "dd.mm.yyyy"; missing or non-numeric parts become DEFAULT_VALUE
        fun fromString(dateString: String): SimpleDate {
            // "5.3" splits into [5, 3], so year falls back to DEFAULT_VALUE; parts after the third
            // are ignored.
            val values = dateString.split(".").map {
                it.toIntOrNull() ?: DEFAULT_VALUE
            }

            return SimpleDate(
                dayOfMonth = values.getOrElse(0) { DEFAULT_VALUE },
                month = values.getOrElse(1) { DEFAULT_VALUE },
                year = values.getOrElse(2) { DEFAULT_VALUE }
            )
        }
    }
}
