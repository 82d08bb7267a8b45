/*
 * Handles the translate call from a web app: it checks the raw JSON, turns the texts into a list,
 * asks superappApi to translate them, and reports the result back through the bridge. The request
 * runs asynchronously, so its disposable is added to the presenter view's disposables when a
 * presenter and view exist.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.extensions.toStringList
import com.vk.core.util.toJSONArray
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType.TRANSLATE
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONArray
import org.json.JSONObject

internal class JsTranslationsDelegate(private val bridge: JsVkBrowserBridge) {

    fun delegateVKWebAppTranslate(data: String?) {
        if (data == null) {
            bridge.sendEventFailed(TRANSLATE, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }
        // When onJsApiCalled returns false the call stops here, and no event is sent from this
        // method.
        if (!bridge.onJsApiCalled(TRANSLATE, data)) {
            return
        }

        try {
            // Malformed JSON or a missing texts key throws into the catch below; a string value
            // such as "a,,b" becomes ["a", "b"] because empty pieces are dropped.
            val json = JSONObject(data)
            // Texts come either as a JSON array or as a comma-separated string
            val texts = when (val textsObj = json.get(FIELD_TEXTS)) {
                is JSONArray -> textsObj.toStringList()
                is String -> textsObj.split(",").filter { it.isNotEmpty() }
                else -> return bridge.sendEventFailed(TRANSLATE, VkAppsErrors.Client.INVALID_PARAMS)
            }
            // getString throws if translation_language is absent, which also ends in
            // INVALID_PARAMS.
            val lang = json.getString(FIELD_TRANSLATION_LANGUAGE)
            val requestDisposable = superappApi.translations.translate(texts, lang).subscribe({ response ->
                val successData = JSONObject().apply {
                    // A null texts list from the response is passed to put as null, which leaves
                    // the key out of the reply.
                    put(FIELD_TEXTS, response.texts?.toJSONArray())
                    put(FIELD_SOURCE_LANG, response.sourceLang)
                }
                bridge.sendEventSuccess(TRANSLATE, successData)
            }, { error ->
                bridge.sendEventFailed(TRANSLATE, error)
            })
            // When presenter or view is null, the request still runs but its disposable is not
            // tracked here.
            bridge.presenter?.view?.disposables?.add(requestDisposable)
        } catch (e: Exception) {
            // Only errors thrown while parsing or subscribing land here; errors from the request
            // itself go to the error callback above.
            bridge.sendEventFailed(TRANSLATE, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    companion object {
        private const val FIELD_TEXTS = "texts"
        private const val FIELD_SOURCE_LANG = "source_lang"
        private const val FIELD_TRANSLATION_LANGUAGE = "translation_language"
    }
}
