/*
 * Login side effect: sets the analytics user id parameter from the result's uid, then reports the
 * login for that uid.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics

internal object TrackLoginFunction : (AuthResult) -> Unit {
    override fun invoke(authResult: AuthResult) {
        superappAnalytics.updateParams(SuperappAnalyticsBridge.Params.withId(authResult.uid))
        superappAnalytics.trackLogin(authResult.uid)
    }
}
