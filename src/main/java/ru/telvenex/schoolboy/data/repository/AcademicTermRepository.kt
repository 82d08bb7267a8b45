/*
 * Serves academic terms from an encrypted Room cache, or else from the network, and publishes them
 * through a state flow. refreshAcademicTerms reads the cached entity and its time from
 * PerformanceRoomRepository. If the cache is missing or out of date, it clears the old data,
 * fetches and stores a fresh response, and then pushes the result into academicTerms, where
 * academicTermsFlow emits it.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.GetAcademicTermListRequest
import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.util.setValueAsUnique

class AcademicTermRepository @Inject constructor(
    private val api: Api,
    private val performanceRoomRepository: PerformanceRoomRepository
) {
    /**
     * Null until the first refresh and after clearCache; academicTermsFlow drops nulls, so
     * collectors only see loaded terms.
     */
    private val academicTerms = MutableStateFlow<AcademicTerms?>(null)

    val academicTermsFlow: Flow<AcademicTerms>
        get() = academicTerms.filterNotNull()

    suspend fun refreshAcademicTerms(academicTermType: AcademicTermType?) {
        val pair = performanceRoomRepository.retrieveEncryptedAcademicTermsAndUpdateTime()
        val encryptedAcademicTermsEntity = pair.second
        // The cache is used only when an entity exists and its stored time is after now. For
        // example, a time of 10:05 checked at 10:00 uses the cache.
        val academicTerms = if (pair.first > LocalDateTime.now() && encryptedAcademicTermsEntity != null) {
            encryptedAcademicTermsEntity.toAcademicTerms()
        } else {
            // With no cached entity, all performance data is deleted instead of just the terms.
            if (encryptedAcademicTermsEntity != null) {
                performanceRoomRepository.deleteAcademicTermsWithEncryptedAccessToken(
                    encryptedAcademicTermsEntity
                )
            } else {
                performanceRoomRepository.deleteAllPerformanceWithEncryptedAccessToken()
            }

            val request = GetAcademicTermListRequest(academicTermType)
            val academicTermsResponse = api.getAcademicTerms(request)

            // Saved before publishing, so an exception here or in the API call leaves the flow's
            // current value unchanged.
            performanceRoomRepository.saveAcademicTermsResponseToDatabase(academicTermsResponse)

            academicTermsResponse
        }

        setValueAsUnique(this.academicTerms, academicTerms)
    }

    /**
     * Checks only the in-memory value, not Room.
     */
    fun hasCachedAcademicTerms() = academicTerms.value != null

    fun clearCache() {
        academicTerms.value = null
    }
}
