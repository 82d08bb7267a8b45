/*
 * Holds one estimate record as read from the server's JSON and turns it into the domain
 * PayloadEstimateEntity. Three JSON names differ from their property names: sentDate, amount and
 * text.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "status") val status: String,
    @Json(name = "sentDate") val setMarkDate: String,
    @Json(name = "subject") val subject:
    String,
    @Json(name = "type") val type: String,
    @Json(name = "amount") val value: Int?,
    @Json(name = "text") val errorText: PromoDialogContent.Text?
) {
    /**
     * setMarkDate must be an ISO-8601 instant, or Instant.parse throws DateTimeParseException. The
     * instant is then placed in the device's current default time zone. Note that the entity takes
     * value before subject, which is not the declaration order.
     */
    fun toEntity(): PayloadEstimateEntity {
        return PayloadEstimateEntity(
            status,
            value,
            subject,
            Instant.parse(setMarkDate).atZone(ZoneId.systemDefault()),
            type,
            errorText
        )
    }
}
