/*
 * Describes one API request and the parser for its JSON reply.
 */
package com.vk.common.api.generated

interface ApiMethodCall<out T> {
    val methodName: String
    val apiVersion: String
    val paramsMap: Map<String, String>
    val parser: ApiResponseParser<T>
}
