/*
 * Builds an execute request that runs a server-side script to fetch one page of notifications. The
 * script can mark notifications as viewed before or after the fetch, and the response object is
 * parsed into AppsNotificationsGetResponse.
 */
package com.vk.superapp.api.contract.execute.notification

import com.vk.superapp.api.dto.notification.AppsNotificationsGetResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsNotificationsGet(
    nextFrom: String?,
    count: Int,
    markAsViewedBeforeTime: Int,
    markAsViewedAfter: Boolean,
    startTime: Int?
) : WebApiRequest<AppsNotificationsGetResponse>("execute") {

    init {
        // start_time and start_from are mutually exclusive. When a start time is given, start_from
        // is not sent, so the script treats the call as a first page and also fetches the
        // new-notifications count.
        if (startTime != null) {
            param("start_time", startTime)
        } else {
            param("start_from", nextFrom)
        }
        // A value of zero or below omits the parameter, so the script skips its initial
        // markAsViewed call.
        if (markAsViewedBeforeTime > 0) param("mark_as_viewed_before_time", markAsViewedBeforeTime)
        param("mark_as_viewed_after", markAsViewedAfter)
        param("count", count)
        param("photo_sizes", 1)
        param("code", notificationsCode)
    }

    override fun parse(responseJson: JSONObject): AppsNotificationsGetResponse {
        return responseJson.getJSONObject("response").run {
            AppsNotificationsGetResponse.parse(this)
        }
    }

    companion object {

        private const val notificationsCode = """var res = {};

if (Args.mark_as_viewed_before_time > 0) {
    API.notifications.markAsViewed({
        "view_time":Args.mark_as_viewed_before_time
    });
}

res.notifications = API.notifications.get(Args);

if (Args.start_from == "" || Args.start_from == null || Args.start_from == "0") {
    var counters = API.account.getCounters({"filter":"notifications"});
    res.new_notifications_count = parseInt(counters.notifications);
}

if (Args.mark_as_viewed_after == 1) {
    API.notifications.markAsViewed();
}

return res;"""
    }
}
