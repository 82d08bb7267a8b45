/*
 * Success callback for survey data that injects the returned script into the presenter's view;
 * when the response has no script, nothing happens.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.browser.internal.delegates.VkUiView

internal class InjectSurveyScriptHandler(
    private val presenter: VkUiView.Presenter
) : (SurveyData) -> Unit {
    override fun invoke(response: SurveyData) {
        response.script?.let {
            presenter.view.injectSurveyJs(it)
        }
    }
}
