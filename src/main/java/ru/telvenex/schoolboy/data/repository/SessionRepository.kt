package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.Api

class SessionRepository @Inject constructor(private val api: Api) {

    /**
     * The server names the oldest build it still serves; older builds must be updated.
     */
    suspend fun isVersionSupported(versionCode: Int): Boolean =
        api.getVersions().android.applicationCode <= versionCode
}
