/*
 * Turns a raw API error, plus the view it was actually shown in, into a statistics event and sends
 * it. The object and method names, error type, messages and codes are taken from the error
 * according to its subtype. The view the error asked for and the view actually used are then both
 * mapped onto the statistics view enum. Finally the item is built and sent for the given screen.
 */
package com.vk.auth.commonerror.stat

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.stat.sak.model.builders.CommonApiErrorEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak

object CommonApiErrorEventSender {

    fun sendEvent(
        apiError: ApiRawError,
        actualView: ApiErrorViewType,
        source: SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.NOWHERE
    ) {
        val screen = source

        var obj: String
        var method: String
        var errorType: String
        var message: String?
        var actualMessage: String?
        var errorCode: String?
        var errorSubcode: String?

        val undefined = "undefined"
        if (apiError is VkRawError) {
            // For a method such as "account.getInfo", obj becomes "account" and method becomes
            // "getInfo". A name without a dot leaves method as "undefined", and anything after a
            // second dot is dropped.
            val array = apiError.method.split(".")
            obj = array.getOrNull(0) ?: undefined
            method = array.getOrNull(1) ?: undefined
            actualMessage = apiError.errorMessage
            errorType = apiError.error ?: undefined
            message = actualMessage
            errorCode = apiError.errorCode.toString()
            errorSubcode = apiError.errorSubcode.toString()
        } else if (apiError is OauthRawError) {
            obj = apiError.method
            method = undefined
            actualMessage = apiError.errorDescription
            errorType = apiError.error
            message = actualMessage
            errorCode = null
            errorSubcode = null
        } else {
            obj = apiError.method
            method = undefined
            actualMessage = null
            errorType = undefined
            message = null
            errorCode = null
            errorSubcode = null
        }

        // The displayed message is cleared when the error was shown inline in an input, while
        // actualMessage still carries the text.
        message = message.takeIf { actualView != ApiErrorViewType.INPUT }

        // CUSTOM and SKIP have no statistics view of their own and are recorded as ALERT, both
        // here and in the next mapping.
        val requiredErrorView = when (apiError.viewType) {
            ApiErrorViewType.INPUT -> SchemeStatSak.ErrorView.INPUT
            ApiErrorViewType.FULLSCREEN -> SchemeStatSak.ErrorView.FULLSCREEN
            ApiErrorViewType.ALERT -> SchemeStatSak.ErrorView.ALERT
            ApiErrorViewType.CUSTOM -> SchemeStatSak.ErrorView.ALERT
            ApiErrorViewType.SKIP -> SchemeStatSak.ErrorView.ALERT
        }

        val actuallyErrorView = when (actualView) {
            ApiErrorViewType.INPUT -> SchemeStatSak.ErrorView.INPUT
            ApiErrorViewType.FULLSCREEN -> SchemeStatSak.ErrorView.FULLSCREEN
            ApiErrorViewType.ALERT -> SchemeStatSak.ErrorView.ALERT
            ApiErrorViewType.CUSTOM -> SchemeStatSak.ErrorView.ALERT
            ApiErrorViewType.SKIP -> SchemeStatSak.ErrorView.ALERT
        }

        val item = SchemeStatSak.TypeErrorShownItem(
            obj,
            actuallyErrorView,
            errorType,
            method,
            requiredErrorView,
            actualMessage,
            message,
            errorCode,
            errorSubcode
        )
        CommonApiErrorEventBuilder(screen, item).buildAndSend()
    }
}
