/*
 * Sealed hierarchy of marker and data values attached to OkHttp requests as tags, describing API
 * calls, long polls, music and statistics requests.
 */
package com.vk.core.extensions

import okhttp3.Request

sealed class RequestTag {

    data class ApiRequest(val retryCount: Int, val method: String) : RequestTag()

    data class LongPoll(val timeoutSec: Int) : RequestTag()

    data class Original(val request: Request) : RequestTag()

    object IgnoreExperiments : RequestTag()

    object MusicRequest : RequestTag()

    data class Stat(val id: Long) : RequestTag()

}
