/*
 * Offers the three academic term settings as a fixed flow and sends the chosen term to the server.
 * It publishes whether that request succeeded. The cached performance data is invalidated before
 * each request, and the result flow emits nothing until the first call completes.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.SettingsTerm
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.performance.AcademicTermsSetting

class SetAcademicTermsRepository @Inject constructor(
    private val api: Api,
    private val performanceRoomRepository: PerformanceRoomRepository,
    private val localStorage: LocalStorage,
) {
    val academicTerms: Flow<List<AcademicTermsSetting>> = MutableStateFlow(
        listOf(
            AcademicTermsSetting.QUARTER,
            AcademicTermsSetting.TRIMESTER,
            AcademicTermsSetting.SEMESTER,
        )
    )

    private val resulSetAcademicTermsState = MutableStateFlow<Boolean?>(null)
    /**
     * filterNotNull hides the initial null, so collectors only see real outcomes; equal
     * consecutive outcomes are conflated by the state flow.
     */
    val resulSetAcademicTerms = resulSetAcademicTermsState.filterNotNull()

    suspend fun setAcademicTerms(settingTerm: String) {
        // Runs before the network call, so the cache is cleared even when the request then fails.
        performanceRoomRepository.invalidatePerformance()
        val res = api.setSettingsTerm(SettingsTerm(settingTerm))
        resulSetAcademicTermsState.value = res.isSuccessful
    }
}
