/*
 * Thin facade over FirebaseConfig exposing three remote values: alternative auth, hidden view
 * elements and maintenance state. Each value has a suspending one-shot fetch and a flow, all
 * delegated without extra logic.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.firebase.FirebaseConfig
import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.data.network.response.MaintenanceRemoteBody

class FirebaseRemoteRepository @Inject constructor(

    private val firebaseConfig: FirebaseConfig

) {

    suspend fun getAlternativeAuth(): AlternativeAuth = firebaseConfig.fetchAlternativeAuth()

    fun getAlternativeAuthFlow(): Flow<AlternativeAuth> = firebaseConfig.alternativeAuthFlow

    suspend fun loadHideViewElements(): HideViewElements = firebaseConfig.fetchHideViewElements()

    /**
     * Unlike the other fetches this is not suspending; it forwards a previously held
     * HideViewElements to FirebaseConfig.
     */
    fun fetchOldData(oldData: HideViewElements) = firebaseConfig.fetchOldData(oldData)

    fun getHideViewElementsFlow(): Flow<HideViewElements> = firebaseConfig.hideViewElementsFlow

    /**
     * Returns the nested MaintenanceBody type, while getMaintenanceFlow emits Maintenance.
     */
    suspend fun getMaintenance(): MaintenanceRemoteBody.MaintenanceBody = firebaseConfig.fetchMaintenance()

    fun getMaintenanceFlow(): Flow<Maintenance> = firebaseConfig.maintenanceFlow

}
