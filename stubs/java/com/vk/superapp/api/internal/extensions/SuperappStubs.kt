// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.extensions): called members only.
package com.vk.superapp.api.internal.extensions

import com.google.gson.stream.JsonReader
import com.vk.api.sdk.internal.ApiCommand
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.WebApiRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.io.StringReader

/** The generated call as a web request; its parser reads the answer. */
fun <T : Any> ApiMethodCall<T>.toWebApiRequest(): WebApiRequest<T> {
    val call = this
    return object : WebApiRequest<T>(call.methodName) {
        init {
            call.paramsMap.forEach { (key, value) -> param(key, value) }
        }

        override fun parse(responseJson: JSONObject): T =
            call.parser.parseResponse(JsonReader(StringReader(responseJson.toString())))
    }
}

/** The generated call as a web request that hands back the whole answer. */
fun ApiMethodCall<*>.toJsonWebApiRequest(): WebApiRequest<JSONObject> {
    val call = this
    return object : WebApiRequest<JSONObject>(call.methodName) {
        init {
            call.paramsMap.forEach { (key, value) -> param(key, value) }
        }

        override fun parse(responseJson: JSONObject): JSONObject = responseJson
    }
}

/** The app's id and secret, as the auth methods want them. */
fun WebApiRequest<*>.addBaseAuthParams() {
    param("client_id", SuperappApiCore.apiAppId)
    param("client_secret", SuperappApiCore.apiAppSecret)
}

/** Runs the request; the API manager of the kit is not needed by the stand-in. */
fun <T : Any> WebApiRequest<T>.toUiObservable(apiManager: Any?, vararg options: Any?): Observable<T> = toUiObservable()

/** Runs the command on a background thread with the kit's API manager; the answer comes on the main thread. */
fun <T : Any> ApiCommand<T>.toUiObservable(
    apiManager: SuperappApiCore.ApiManagerHolder,
    scheduler: Scheduler? = null,
    tag: String? = null,
): Observable<T> =
    Observable.fromCallable { execute(apiManager.manager) }
        .subscribeOn(scheduler ?: Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
