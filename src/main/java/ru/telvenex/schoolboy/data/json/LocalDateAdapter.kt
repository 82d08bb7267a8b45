/*
 * Converts LocalDate to and from JSON as Unix epoch seconds for the start of that day in the
 * system default zone.
 */
package ru.telvenex.schoolboy.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@Suppress("unused")
class LocalDateAdapter : JsonAdapter<LocalDate>() {
   @Throws(IOException::class)
   override fun fromJson(reader: JsonReader): LocalDate? {

      // A number is read as epoch seconds, so any instant in the same local day gives the same
      // date, e.g. 0 and 86399 in a UTC zone. A string is an ISO date turned into seconds and
      // back, which yields that date. A null token is consumed and gives null, and any other token
      // gives null.
      return when (reader.peek()) {
         JsonReader.Token.NUMBER -> convertToLocalDate(reader.nextLong())
         JsonReader.Token.STRING -> convertToLocalDate(
            LocalDate.parse(reader.nextString()).atStartOfDay(ZoneId.systemDefault())
               .toEpochSecond()
         )
         JsonReader.Token.NULL -> reader.nextNull<LocalDate>()
         else -> null
      }
   }

   @Throws(IOException::class)
   override fun toJson(writer: JsonWriter, value: LocalDate?) {
      // A null date is passed on as a null number.
      val value = value
         ?.atStartOfDay(ZoneId.systemDefault())
         ?.toEpochSecond()
      writer.value(value)
   }

   private fun convertToLocalDate(epochSeconds: Long) =
      Instant
         .ofEpochSecond(epochSeconds)
         .atZone(ZoneId.systemDefault())
         .toLocalDate()
}
