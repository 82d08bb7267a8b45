package ru.telvenex.schoolboy.di.provider

import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import ru.telvenex.schoolboy.di.PrimitiveWrapper

/**
 * Client of the auth servers; it sends no session token.
 */
class AuthOkHttpProvider @Inject constructor(
    private val trustAllCertificates: PrimitiveWrapper<Boolean>
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient = OkHttpClient.Builder()
        .apply { if (trustAllCertificates.value) trustAllCertificates() }
        .build()
}
