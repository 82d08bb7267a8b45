/*
 * Forwards academic-term requests to the repository. It offers a flow of the stored terms and two
 * ways to refresh them: forced, or only when nothing is cached.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.AcademicTermRepository
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTerms

class AcademicTermInteractors @Inject constructor(
    private val academicTermRepository: AcademicTermRepository
) {
    fun getAcademicTermsFlow(): Flow<AcademicTerms> = academicTermRepository.academicTermsFlow

    /**
     * A null type asks for the terms of the school's own division.
     */
    suspend fun refreshAcademicTerms(academicTermType: AcademicTermType?) {
        academicTermRepository.refreshAcademicTerms(academicTermType)
    }

    /**
     * Refreshes only when the repository reports no cached terms, so it can be called on every
     * start without reloading each time. A forced reload goes through refreshAcademicTerms.
     */
    suspend fun refreshAcademicTermsIfNotCached(academicTermType: AcademicTermType?) {
        if (!academicTermRepository.hasCachedAcademicTerms()) {
            academicTermRepository.refreshAcademicTerms(academicTermType)
        }
    }
}
