/*
 * Builds an execute request whose embedded script returns the account's notifications counter as
 * an integer.
 */
package com.vk.superapp.api.contract.execute.notification

import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsNewNotificationsCountGet : WebApiRequest<Int>("execute") {

    init {
        param("code", notificationsCountCode)
    }

    /**
     * getInt throws a JSONException if response is missing or not numeric.
     */
    override fun parse(responseJson: JSONObject): Int = responseJson.getInt("response")

    companion object {

        private const val notificationsCountCode = """return parseInt(API.account.getCounters({"filter":"notifications"}).notifications);"""
    }
}
