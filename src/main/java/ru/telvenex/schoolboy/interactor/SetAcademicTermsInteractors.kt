/*
 * Passes academic-term calls straight through to the injected repository, adding no logic of its
 * own. The term list and the result of the last update are both exposed as the repository's flows.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.SetAcademicTermsRepository
import ru.telvenex.schoolboy.domain.performance.AcademicTermsSetting

class SetAcademicTermsInteractors @Inject constructor(private val setAcademicTermsRepository: SetAcademicTermsRepository) {
    fun getAcademicTerms(): Flow<List<AcademicTermsSetting>> {
        return setAcademicTermsRepository.academicTerms
    }
    /**
     * Declared without a return type, so callers get Unit. Any success or failure signal has to be
     * read from the Boolean flow below.
     */
    suspend fun setAcademicTerms(settingTerm: String){
        return setAcademicTermsRepository.setAcademicTerms(settingTerm)
    }
    fun getResulSetAcademicTerms(): Flow<Boolean> {
        return setAcademicTermsRepository.resulSetAcademicTerms
    }
}
