/*
 * Callback for listeners notified when the service API version changes.
 */
package ru.telvenex.schoolboy.domain.settings

interface ServiceApiSettingsObserver {
	fun onApiVersionChanged(apiVersion: String)
}
