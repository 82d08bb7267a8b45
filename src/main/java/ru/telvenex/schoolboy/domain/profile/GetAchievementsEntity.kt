/*
 * Holds an access token, achievements as one string and an optional update date.
 */
package ru.telvenex.schoolboy.domain.profile

data class GetAchievementsEntity(
    val accessToken: String,
    val achievements: String,
    val dateUpdate: String?,
)
