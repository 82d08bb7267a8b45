package ru.telvenex.schoolboy.di.provider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Provider

class FirebaseConfigProvider @Inject constructor() : Provider<FirebaseRemoteConfig> {
    override fun get(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
