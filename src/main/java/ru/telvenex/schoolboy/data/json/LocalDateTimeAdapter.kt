/*
 * Converts LocalDateTime to and from JSON as Unix epoch seconds, interpreting the local time in
 * the system default zone in both directions.
 */
package ru.telvenex.schoolboy.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {

   @Throws(IOException::class)
   override fun fromJson(reader: JsonReader): LocalDateTime? {

      // A number is read as epoch seconds. A string is an ISO date-time converted to seconds and
      // back, which keeps its whole-second value for a local time that exists in the zone. A null
      // token is consumed and gives null, and any other token gives null.
      return when (reader.peek()) {
         JsonReader.Token.NUMBER -> convertToLocalDateTime(reader.nextLong())
         JsonReader.Token.STRING -> convertToLocalDateTime(
            LocalDateTime.parse(reader.nextString()).atZone(ZoneId.systemDefault()).toEpochSecond()
         )
         JsonReader.Token.NULL -> reader.nextNull<LocalDateTime>()
         else -> null
      }
   }

   @Throws(IOException::class)
   override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
      // The offset comes from the zone rules for this local time, e.g. a +3 hour zone gives 10800
      // seconds less than the same wall-clock time in UTC. For a gap or overlap those rules use
      // the offset before the transition. Nanoseconds are dropped.
      writer.value(
         value?.toEpochSecond(
            ZoneId.systemDefault().rules.getOffset(
               value
            )
         )
      )
   }

   /**
    * Shared by both read paths, so every value read is rebuilt from whole seconds.
    */
   private fun convertToLocalDateTime(epochSeconds: Long) =
      Instant
         .ofEpochSecond(epochSeconds)
         .atZone(ZoneId.systemDefault())
         .toLocalDateTime()

}
