package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.VkIdResponse
import ru.telvenex.schoolboy.util.toJson

/**
 * The pupil's profile. throwable carries the message of a failed load, so a screen can show the
 * failure in place of the profile.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "middleName") val middleName: String?,
    @Json(name = "birthDay") val birthDate: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "profile_photo") val profilePhoto: String?,
    @Json(name = "photo") val photo: String?,
    @Json(name = "studyClass") val studyClass: StudyClass?,
    @Json(name = "school") val school: School?,
    @Json(name = "interests") val interests: List<String>?,
    @Json(name = "favouriteSubjects") val favouriteSubjects: List<String>?,
    @Json(name = "userId") val userId: String,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "vk") val vk: VkIdResponse?,
    @Json(name = "throwable") val throwable: String? = null,
) {
    /**
     * The cache row of this profile, keyed by the hashed access token; fields the cache does not
     * keep are left out.
     */
    fun toEntity(accessToken: String) = ProfileEntity(
        userId = userId,
        accessToken = accessToken,
        dateUpdate = LocalDateTime.now().toJson(),
        profilePhoto = profilePhoto,
        firstName = firstName,
        lastName = lastName,
        middleName = middleName,
        studyClass = studyClass?.toEntity(),
        school = school,
        vk = vk
    )
}
