/*
 * Builds the order-creation request for a mini app as a function of an optional vote count, so the
 * caller chooses the count when it runs the request.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import io.reactivex.rxjava3.core.Observable

private class CreateWebOrderRequest(
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : Function1<Int?, Observable<PingWebOrder>> {
    /**
     * Sends the app id, the order item and a voteNum that may be null, and wraps each emitted
     * result in a PingWebOrder.
     */
    override fun invoke(voteNum: Int?) = superappApi.app.sendAppCreateOrder(
        appId = application.id,
        info = orderInfo.item,
        voteNum = voteNum
    ).map(::PingWebOrder)
}
