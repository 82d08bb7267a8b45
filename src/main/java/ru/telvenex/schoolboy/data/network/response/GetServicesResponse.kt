/*
 * Holds the service list from the network response and turns it into a GetServiceEntity for local
 * storage.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

import ru.telvenex.schoolboy.domain.profile.GetServiceEntity
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class GetServicesResponse(
    @Json(name = "services") val services: List<Service>
) {

  /**
   * Keeps the given token, the service list converted with the util toJson extension, and the
   * moment of conversion, converted the same way, as the update stamp.
   */
  fun toEntity(encryptAccessToken: String): GetServiceEntity {
    return GetServiceEntity(
        encryptAccessToken,
        services.toJson(),
        LocalDateTime.now().toJson()
    )
  }

}
