/*
 * Network model of a background with a type string and a payload, mapped for Gson and Moshi and
 * converted to BackgroudEntity.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.story.BackgroudEntity
import ru.telvenex.schoolboy.domain.story.TypeBackgroundEnum

@JsonClass(generateAdapter = true)
data class Background (
    @SerializedName("type")
    @Json(name = "type") val type: String,
    @SerializedName("payload")
    @Json(name = "payload") val payload: Payload
){
    /**
     * valueOf throws IllegalArgumentException if type matches no TypeBackgroundEnum constant name.
     */
    fun toEntity() = BackgroudEntity(
        type =  TypeBackgroundEnum.valueOf(this.type),
        payload = this.payload.toEntity()
    )
}
