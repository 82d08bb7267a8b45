/*
 * Asks the Api whether the profile is allowed and publishes the answer through a flow that stays
 * silent until a usable value arrives.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.domain.profile.AllowedValues
import ru.telvenex.schoolboy.domain.profile.ProfileAllowed

class ProfileAllowedRepository @Inject constructor(private val api: Api) {

    private val profileAllowedFlow: MutableStateFlow<ProfileAllowed?> = MutableStateFlow(null)

    fun getProfileAllowedFlow(): Flow<ProfileAllowed> = profileAllowedFlow.filterNotNull()

    suspend fun requestProfileAllowed() {
        val response = api.getProfileAllowed()
        profileAllowedFlow.value =
            if (response.code() == 404) {
                ProfileAllowed(AllowedValues.ALLOWED)
            } else {
                if (response.isSuccessful) {
                    response.body()
                } else {
                    null
                }
            }
    }

}
