package ru.telvenex.schoolboy.di.provider

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.telvenex.schoolboy.data.network.MsAuthApi

class MsAuthApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
    private val msAuthApiUrl: String
) : Provider<MsAuthApi> {

    override fun get(): MsAuthApi = Retrofit.Builder()
        .baseUrl(msAuthApiUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(MsAuthApi::class.java)
}
