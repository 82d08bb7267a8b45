/*
 * Builds ApiMethodCall objects for four tinkoff.* API methods. Each method passes the API method
 * name and a parser lambda to InternalApiMethodCall, then adds request parameters inside apply.
 * The parser reads the response with the shared GsonHolder.gson into a RootResponseDto of the
 * expected result type and returns its response field. TypeToken.getParameterized supplies the
 * full generic type, because RootResponseDto::class.java alone carries no type argument.
 */
package com.vk.superapp.api.generated.tinkoff

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.tinkoff.dto.TinkoffGetTinkoffUserInfoResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method has a body, so an object implementing this interface needs no overrides, and
 * TinkoffService() relies on that.
 */
interface TinkoffService {
	/**
	 * @param tinkoffSid - Tinkoff SID
	 * @param cuaToken - Cua token
	 */
	public fun tinkoffCreateLink(tinkoffSid: String, cuaToken: String): ApiMethodCall<BaseOkResponseDto> =
			InternalApiMethodCall("tinkoff.createLink", { it: JsonReader ->
				GsonHolder.gson
						.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
								TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
			}).apply {
				// Both strings are required and are passed with only a name and value, with no
				// minimum or maxLength argument.
				addParam("tinkoff_sid", tinkoffSid)
				addParam("cua_token", cuaToken)
			}

	/**
	 * Takes no arguments, so no parameters are added and the call carries only the method name and
	 * parser.
	 */
	public fun tinkoffDeleteVerification(): ApiMethodCall<BaseOkResponseDto> =
			InternalApiMethodCall("tinkoff.deleteVerification", { it: JsonReader ->
				GsonHolder.gson
						.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
								TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
			})

	/**
	 * @param tinkoffSid - Tinkoff SID
	 */
	public fun tinkoffGetUserInfo(tinkoffSid: String): ApiMethodCall<TinkoffGetTinkoffUserInfoResponseDto> =
			InternalApiMethodCall("tinkoff.getUserInfo", { it: JsonReader ->
				GsonHolder.gson
						.fromJson<RootResponseDto<TinkoffGetTinkoffUserInfoResponseDto>>(it,
								TypeToken.getParameterized(RootResponseDto::class.java, TinkoffGetTinkoffUserInfoResponseDto::class.java).type).response
			}).apply {
				addParam("tinkoff_sid", tinkoffSid)
			}

	/**
	 * @param cuaToken - Cua token
	 * @param tinkoffSid - Tinkoff SID
	 */
	public fun tinkoffLinkWithVerify(cuaToken: String, tinkoffSid: String): ApiMethodCall<BaseOkResponseDto> =
			InternalApiMethodCall("tinkoff.linkWithVerify", { it: JsonReader ->
				GsonHolder.gson
						.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
								TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
			}).apply {
				// Sends the same two parameters as tinkoffCreateLink, added in the opposite order.
				addParam("cua_token", cuaToken)
				addParam("tinkoff_sid", tinkoffSid)
			}
}
