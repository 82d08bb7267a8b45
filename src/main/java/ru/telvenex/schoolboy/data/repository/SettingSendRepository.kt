/*
 * Saves and loads the grade thresholds for five, four and three, keeping a database copy beside
 * the server's. Saving writes locally first, then sends to the server.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime

import javax.inject.Inject

import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.SettingsRule

class SettingSendRepository @Inject constructor(
    private val api: Api,
    private val performanceRoomRepository: PerformanceRoomRepository,
) {

    suspend fun setCurrentAverage(five: Double, four: Double, three: Double) {
        performanceRoomRepository.updateSettingsRule(five, four, three)
        api.sendSettings(SettingsRule(five, four, three))
    }

    suspend fun getCurrentAverage(): SettingsRule? {
        val (time, settings) = performanceRoomRepository.retrieveEncryptedSettingsRuleAndUpdateTime()
        val maybeValid = settings != null

        // A stored rule is reused only while its time is still ahead of now; otherwise it is
        // deleted and replaced by a fresh server response.
        return if (time > LocalDateTime.now() && maybeValid) {
            settings?.toSettingsRule()
        } else {
            settings?.let {
                performanceRoomRepository.deleteSettingsRule(it)
            }
            api.getSettings().also {
                performanceRoomRepository.saveSettingsRuleResponseToDatabase(it)
            }
        }
    }
}
