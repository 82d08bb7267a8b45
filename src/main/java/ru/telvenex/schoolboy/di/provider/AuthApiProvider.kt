package ru.telvenex.schoolboy.di.provider

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.telvenex.schoolboy.data.network.AuthApi

class AuthApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
    private val authApiUrl: String
) : Provider<AuthApi> {

    override fun get(): AuthApi = Retrofit.Builder()
        .baseUrl(authApiUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(AuthApi::class.java)
}
