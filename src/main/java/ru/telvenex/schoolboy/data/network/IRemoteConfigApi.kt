package ru.telvenex.schoolboy.data.network

import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.network.response.MaintenanceRemoteBody

/**
 * Values come from remote config, so a caller reads whatever value is current at the moment of
 * access; null when the stored text does not parse.
 */
interface IRemoteConfigApi {
    fun getAlternativeAuth(): AlternativeAuth?

    fun getMaintenance(): MaintenanceRemoteBody.MaintenanceBody?

    fun loadHideElementsView(): HideViewElements?
}
