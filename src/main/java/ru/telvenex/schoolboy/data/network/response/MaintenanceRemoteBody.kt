/*
 * Models the maintenance payload as an outer object holding one required "maintenance" object,
 * whose fields match JSON keys one to one. Moshi adapters fill both classes. toEntity then turns
 * the inner body into a Maintenance value: the flag and the three optional strings pass through
 * unchanged, and each timestamp that is present goes through convertLongToLocalDateTime.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.util.convertLongToLocalDateTime

@JsonClass(generateAdapter = true)
data class MaintenanceRemoteBody(
    @Json(name = "maintenance") val maintenance: MaintenanceBody
) {

    @JsonClass(generateAdapter = true)
    data class MaintenanceBody(
        @Json(name = "show_maintenance") val show_maintenance: Boolean,
        @Json(name = "start_time") val start_time: Long?,
        @Json(name = "end_time") val end_time: Long?,
        @Json(name = "optional_subtitle") val optional_subtitle: String?,
        @Json(name = "optional_button_link") val optional_button_link: String?,
        @Json(name = "optional_button_name") val optional_button_name: String?
    ) {

        /**
         * A null start or end time stays null and is never passed to the converter. The arguments
         * are positional, so their order must match the Maintenance constructor.
         */
        fun toEntity(): Maintenance {
            return Maintenance(
                show_maintenance,
                this.start_time?.let { convertLongToLocalDateTime(it) },
                this.end_time?.let { convertLongToLocalDateTime(it) },
                optional_subtitle,
                optional_button_link,
                optional_button_name
            )
        }
    }

}
