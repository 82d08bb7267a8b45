/*
 * Builder extensions store RequestTag values in OkHttp's typed tag map, each keyed by its own
 * subclass's class, so several kinds can sit on one request. Request extensions read them back
 * with the same class key. Setting the same tag type again replaces the earlier value.
 */
package com.vk.core.extensions

import okhttp3.Request

fun Request.Builder.setMusicRequest() = tag(RequestTag.MusicRequest::class.java, RequestTag.MusicRequest)

fun Request.Builder.setLongPollTag(timeoutSec: Int) = tag(RequestTag.LongPoll::class.java, RequestTag.LongPoll(timeoutSec))

fun Request.Builder.setApiRequestInfo(retryCount: Int, method: String) = tag(RequestTag.ApiRequest::class.java, RequestTag.ApiRequest(retryCount, method))

fun Request.Builder.setIgnoreExperiments() = tag(RequestTag.IgnoreExperiments::class.java, RequestTag.IgnoreExperiments)

fun Request.Builder.setStatTagId(id: Long) = tag(RequestTag.Stat::class.java, RequestTag.Stat(id))

/**
 * Returns null when no Stat tag was set, so a missing tag and an unset id look the same to
 * callers.
 */
fun Request.getRequestStatId(): Long? = tag(RequestTag.Stat::class.java)?.id

fun Request.isApiRequest(): Boolean = tag(RequestTag.ApiRequest::class.java) != null

fun Request.isLongPoll(): Boolean = tag(RequestTag.LongPoll::class.java) != null

/**
 * Returns null when the request has no LongPoll tag, which is the same case in which isLongPoll
 * returns false.
 */
fun Request.longPollTimeOutSec(): Int? = tag(RequestTag.LongPoll::class.java)?.timeoutSec

fun Request.isIgnoreExperiments(): Boolean = tag(RequestTag.IgnoreExperiments::class.java) != null

fun Request.isMusicRequest(): Boolean = tag(RequestTag.MusicRequest::class.java) != null

fun Request.apiRequest(): RequestTag.ApiRequest? = tag(RequestTag.ApiRequest::class.java)
