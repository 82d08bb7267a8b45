/*
 * Sends a custom request to a caller-given URL and method, returning its JSON reply as an
 * Observable.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.internal.requests.common.CustomApiRequest

import io.reactivex.rxjava3.core.Observable

import org.json.JSONObject

class SuperappCommonApi : SuperappApi.Common {

    override fun sendApiRequest(appId: Long, url: String, method: String, params: Map<String, String>?): Observable<JSONObject> {
        // A null params map goes to the builder unchanged.
        return CustomApiRequest.Builder
            .fromUrl(url)
            .withMethodName(method)
            .withParams(params)
            .build()
            .toUiObservable()
    }

}
