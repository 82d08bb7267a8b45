/*
 * Links and unlinks a VK account for the current user through the network Api, and deletes the
 * locally stored profile and achievements once the server confirms either change. createVkUser
 * turns any unsuccessful reply into a ProfileVkId case through parsePairVkErrorResponse.
 * disconnectVkUser reports its outcome as a ValidationResult with one fixed failure message.
 * Exceptions from either call are passed to ErrorHandler and returned as a failure result instead
 * of being rethrown.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.getErrorDetailResponse
import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.ErrorDetailResponse
import ru.telvenex.schoolboy.data.network.response.VkIdErrorType
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.UiText
import ru.telvenex.schoolboy.util.ValidationResult

class VkIdInteractor @Inject constructor(
    private val api: Api,
    private val errorHandler: ErrorHandler,
    private val profileRepository: ProfileRepository,
) {

    suspend fun createVkUser(vkUser: VkUserRequest): ProfileVkId {
        try {
            val response = api.createVkUser(vkUser)
            // Success needs both a non-null body and a successful status; a successful status with
            // an empty body is still classified from the error body.
            if (response.body()!=null && response.isSuccessful) {
                // Both local deletions run before Success is returned, so a throw in either one
                // lands in the catch and yields Forbidden.
                profileRepository.deleteProfileWithEncryptedAccessToken()
                profileRepository.deleteAchievementsWithEncryptedAccessToken()
                return ProfileVkId.Success
            } else return parsePairVkErrorResponse(
                response.getErrorDetailResponse(),
                vkUser
            )
        }
        catch (e: Throwable){
            errorHandler.proceed(e)
            // Any thrown error, whether from the network or the repository, becomes Forbidden and
            // keeps the request.
            return ProfileVkId.Forbidden(e, vkUser)
        }
    }

    suspend fun disconnectVkUser(): ValidationResult {
        try {
            val response = api.disconnectVkUser()
            val body = response.body()
            // The unlink counts as done only when the returned body no longer has a vkId; a body
            // that still has one falls to the failure branch.
            return if (body != null && response.isSuccessful && body.vkId == null) {
                profileRepository.deleteProfileWithEncryptedAccessToken()
                profileRepository.deleteAchievementsWithEncryptedAccessToken()
                ValidationResult(
                    successful = true
                )
            } else {
                ValidationResult(
                    successful = false,
                    failure = UiText.StringResource(R.string.failure_delete_user_vk_id)
                )
            }
        }
        catch (e: Throwable){
            e.printStackTrace()
            errorHandler.proceed(e)
            return ValidationResult(
                successful = false,
                failure = UiText.StringResource(R.string.failure_delete_user_vk_id)
            )
        }
    }

    /**
     * The pair holds the HTTP code and the parsed error body; if the pair, the code or the message
     * is missing, the result is Forbidden with a generic exception.
     */
    private fun parsePairVkErrorResponse(pairResponse: Pair<Int, ErrorDetailResponse?>?, vkUser: VkUserRequest): ProfileVkId {
        val networkCode = pairResponse?.first
        val network = pairResponse?.second
        val networkDetails = network?.message

        if (networkCode == null || networkDetails == null)
            return ProfileVkId.Forbidden(Exception("error network code/details is null"), vkUser)
        // Only 403 responses carry an error code that selects the result type
        return if(networkCode == 403){
            when(network.errorCode){
                VkIdErrorType.FORBIDDEN ->
                    ProfileVkId.Forbidden(Exception(networkDetails), vkUser)
                VkIdErrorType.ALREADY ->
                    ProfileVkId.Already(Exception(networkDetails), vkUser)
                // Inuse is the only error case that does not keep the request.
                VkIdErrorType.INUSE ->
                    ProfileVkId.Inuse(Exception(networkDetails))
                else ->
                    ProfileVkId.Other(Exception(networkDetails), vkUser)
            }
        } else {
            // For example, a 500 reply with a message gives Forbidden whatever its errorCode is.
            ProfileVkId.Forbidden(Exception(networkDetails), vkUser)
        }
    }

    /**
     * These are the results of createVkUser; for error replies each Throwable carries the server's
     * message.
     */
    sealed class ProfileVkId {
        object Success : ProfileVkId()
        data class Already(val e: Throwable, val vkUser: VkUserRequest) : ProfileVkId()
        data class Inuse(val e: Throwable) : ProfileVkId()
        data class Forbidden(val e: Throwable, val vkUser: VkUserRequest) : ProfileVkId()
        data class Other(val e: Throwable, val vkUser: VkUserRequest) : ProfileVkId()
    }
}
