/*
 * Supplies the service URL through the Provider interface. The URL is serviceApiUrl followed by an
 * API version read from stored OAuth data. Version changes are broadcast to registered observers,
 * whose list lives in the companion object, so every instance shares it.
 */
package ru.telvenex.schoolboy.domain.settings

import javax.inject.Inject
import javax.inject.Provider

import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.AuthorizationMethodType

class ServiceApiUrlProvider @Inject constructor(private val localStorage : LocalStorage) :
	Provider<String> {
	var serviceApiUrl: String = "https://service.example"
	val api: String = "api"
	private var versionApi : String = AuthorizationMethodType.EDU_TATAR.versionApi
	/**
	 * Uses the EDU_TATAR version when there is no stored OAuth data or no authorization method
	 * type.
	 */
	fun getVersionApi() : String  = localStorage.oAuthUrlData?.authorizationMethodType?.versionApi
			?: AuthorizationMethodType.EDU_TATAR.versionApi
	private fun getServiceApiUrlFull() =  "${serviceApiUrl}${getVersionApi()}"
	override fun get(): String = getServiceApiUrlFull()
	/**
	 * Passes the version to each registered observer in the order they were added.
	 */
	fun updateApiVersion(versionApi: String) {
		notifyObservers(versionApi)
	}

	fun addObserver(observer: ServiceApiSettingsObserver) {
		observers.add(observer)
	}

	fun removeObserver(observer: ServiceApiSettingsObserver) {
		observers.remove(observer)
	}

	private fun notifyObservers(versionApi: String) {
		observers.forEach {
			it.onApiVersionChanged(versionApi)
		}
	}

	companion object {
		// Shared by all provider instances
		private val observers = ArrayList<ServiceApiSettingsObserver>()
	}
}
