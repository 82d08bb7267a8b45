/*
 * Builds the resume-subscription request for one app and subscription as a function of an optional
 * vote count.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

private class ResumeSubscriptionRequest(
    private val application: WebApiApplication,
    private val subscriptionId: Int,
) : Function1<Int?, Observable<SubscriptionOrder>>  {
        /**
         * Each emitted API result is wrapped in a SubscriptionOrder, and voteNum may be null.
         */
        override fun invoke(voteNum: Int?) = superappApi.app.sendAppResumeSubscription(
                appId = application.id,
                subscriptionId = subscriptionId,
                voteNum = voteNum
        ).map(::SubscriptionOrder)
}
