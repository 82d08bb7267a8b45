package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Missing name parts are skipped rather than printed as "null". With all three missing,
 * fullSurnameNameFathersName is an empty string while fullName is null.
 */
@JsonClass(generateAdapter = true)
data class Teacher(
    @Json(name = "id") val id: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "middleName") val middleName: String?,
    @Json(name = "profileImage") val profileImage: String?
) : Serializable {

    /**
     * Surname and name, or null when neither is known.
     */
    val fullName: String?
        get() = listOfNotNull(lastName, firstName).joinToString(" ").ifEmpty { null }

    /**
     * Surname, name and patronymic, as a lesson shows its teacher.
     */
    val fullSurnameNameFathersName: String
        get() = listOfNotNull(lastName, firstName, middleName).joinToString(" ")
}
