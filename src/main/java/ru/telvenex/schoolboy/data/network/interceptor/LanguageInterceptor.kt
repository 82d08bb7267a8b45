package ru.telvenex.schoolboy.data.network.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import ru.telvenex.schoolboy.interactor.SettingsInteractors

private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"

/**
 * Asks the server for texts in the language chosen in the app's settings.
 */
class LanguageInterceptor @Inject constructor(
    private val settingsInteractors: SettingsInteractors
) : Interceptor {

    /**
     * header() replaces any Accept-Language already set, so the app setting wins. The setting is
     * read again for every request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .header(HEADER_ACCEPT_LANGUAGE, settingsInteractors.currentLanguage().tag)
            .build()
    )
}
