package ru.telvenex.schoolboy.di.provider

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.MockApi
import ru.telvenex.schoolboy.di.PrimitiveWrapper
import ru.telvenex.schoolboy.domain.settings.ServiceApiUrlProvider

/**
 * The main API, or its offline MockApi when the build asks for it.
 */
class ApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
    private val useMockApi: PrimitiveWrapper<Boolean>,
    private val serviceApiUrlProvider: ServiceApiUrlProvider
) : Provider<Api> {

    override fun get(): Api = if (useMockApi.value) MockApi() else Retrofit.Builder()
        .baseUrl(serviceApiUrlProvider.get())
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(Api::class.java)
}
