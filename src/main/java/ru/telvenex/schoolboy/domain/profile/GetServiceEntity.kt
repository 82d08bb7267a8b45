/*
 * Carries an access token, a services string and an optional update date.
 */
package ru.telvenex.schoolboy.domain.profile

data class GetServiceEntity(
    val accessToken: String,
    val services: String,
    val dateUpdate: String?
)
