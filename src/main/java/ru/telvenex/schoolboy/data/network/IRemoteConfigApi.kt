package ru.telvenex.schoolboy.data.network

import ru.telvenex.schoolboy.data.network.response.AlternativeAuth
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.data.network.response.MaintenanceRemoteBody

/**
 * Values come from remote config and are exposed as properties, so a caller reads whatever value
 * is current at the moment of access.
 */
interface IRemoteConfigApi {
    val alternativeAuth: AlternativeAuth

    val maintenance: MaintenanceRemoteBody.MaintenanceBody

    /**
     * A function rather than a property, so each call loads the value again.
     */
    fun loadHideElementsView(): HideViewElements
}
