/*
 * Holds a stored profile record and maps it to the domain Profile, passing null for every field it
 * does not carry. Equality and hashing use userId alone, so records that differ only in token or
 * names count as equal.
 */
package ru.telvenex.schoolboy.domain.profile

import ru.telvenex.schoolboy.data.network.response.VkIdResponse

data class ProfileEntity(
    val userId: String,
    val accessToken: String,
    val dateUpdate: String?,
    val profilePhoto: String?,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val studyClass: StudyClassEntity?,
    val school: School?,
    val vk: VkIdResponse?
) {
    /**
     * Arguments are positional, so their order must match Profile's constructor parameters.
     */
    fun toEntity() = Profile(
        firstName,
        lastName,
        middleName,
        null,
        null,
        profilePhoto,
        null,
        studyClass?.toStudyClass(),
        school,
        null,
        null,
        userId,
        null,
        vk
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProfileEntity

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }
}
