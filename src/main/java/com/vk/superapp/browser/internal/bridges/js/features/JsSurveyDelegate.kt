/*
 * Serves survey bridge calls for the app held by the current presenter. Check and show both go
 * through getSurveyData and differ only in the isCheck flag, while decline sends a fire-and-forget
 * store request. refresh swaps the presenter used by later calls, and each request subscription is
 * tied to the presenter's view through disposeOnDestroyOf.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import org.json.JSONObject

class JsSurveyDelegate(
    val bridge: JsVkBrowserCoreBridge,
    private var presenter: VkUiView.Presenter?
) {

    fun refresh(presenter: VkUiView.Presenter) {
        this.presenter = presenter
    }

    fun delegateVKWebAppCheckSurvey(data: String?) {
        val methodType = JsApiMethodType.CHECK_SURVEY
        if (!bridge.onJsApiCalled(methodType, data)) return
        return getSurveyData(methodType, data, true)
    }

    fun delegateVKWebAppOnSurveyDecline(data: String?) {
        val methodType = JsApiMethodType.SURVEY_DECLINE
        if (!bridge.onJsApiCalled(methodType, data)) return
        // Returns only when a presenter exists and disposeOnDestroyOf gives a non-null result;
        // otherwise the call falls through to report failure. Both the success and the error of
        // the request are ignored.
        presenter?.let {
            superappApi.survey.surveyStoreSurveyDecline(it.appId.toInt())
                .subscribe({}, {})
                .disposeOnDestroyOf(it.view)
                ?.run { return }
        }
        bridge.sendEventFailed(methodType)
    }

    fun delegateVKWebAppShowSurvey(data: String?) {
        val methodType = JsApiMethodType.SHOW_SURVEY
        if (!bridge.onJsApiCalled(methodType, data)) return
        return getSurveyData(methodType, data, false)
    }

    private fun getSurveyData(methodType: JsApiMethodType, data: String?, isCheck: Boolean) {
        // The local copy lets the mutable property be smart-cast and keeps a single presenter for
        // the whole call.
        val presenter = presenter
        if (presenter == null) {
            bridge.sendEventFailed(methodType)
            return
        }
        // testMode is null when data is null, and false when data lacks test_mode.
        val testMode = data?.let { JSONObject(it) }?.optBoolean("test_mode", false)
        superappApi.survey.surveyGetSurveyData(
            presenter.appId.toInt(),
            isCheck,
            bridge.getRequestId(methodType),
            testMode,
        ).subscribe(
            InjectSurveyScriptHandler(presenter),
            SurveyErrorHandler(this, methodType),
        ).disposeOnDestroyOf(presenter.view)
    }
}
