package ru.telvenex.schoolboy.di.provider

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import javax.inject.Provider

private const val MINIMUM_FETCH_INTERVAL_SECONDS = 3600L

/**
 * Remote values are fetched again at most once an hour.
 */
class FirebaseRemoteConfigSettingsProvider @Inject constructor() : Provider<FirebaseRemoteConfigSettings> {
    override fun get(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
        .build()
}
