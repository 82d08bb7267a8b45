package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.CheckApiResponse

/**
 * Nothing here is stored, so every call asks the server.
 */
class SessionRepository @Inject constructor(private val api: Api) {

    /**
     * The oldest app build and the middleware version that the server still serves.
     */
    suspend fun getVersions(): CheckApiResponse = api.getVersions()
}
