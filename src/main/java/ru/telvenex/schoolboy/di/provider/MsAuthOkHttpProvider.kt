package ru.telvenex.schoolboy.di.provider

import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class MsAuthOkHttpProvider @Inject constructor() : Provider<OkHttpClient> {
    override fun get(): OkHttpClient = OkHttpClient.Builder().build()
}
