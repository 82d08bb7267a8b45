/*
 * Defines how a user id is attached to analytics profiles.
 */
package ru.telvenex.schoolboy.domain.analytics

interface AnalyticsRepository {

    fun setUserProfile(
        id: String,
    )
}
