/*
 * Builds the widgetsKit.sendCallbackEvent API call. The default method packs widget, peer and
 * payload into an InternalApiMethodCall, and the private parser unwraps the response.
 */
package com.vk.superapp.api.generated.widgetsKit

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface WidgetsKitService {
  public fun widgetsKitSendCallbackEvent(
    widgetId: Int,
    peerId: String,
    payload: String,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("widgetsKit.sendCallbackEvent", ::parseOkResponse)
    call.addParam("widget_id", widgetId)
    call.addParam("peer_id", peerId)
    call.addParam("payload", payload)
    return call
  }

  /**
   * Reads the body as RootResponseDto of BaseOkResponseDto and returns its response field; the
   * parameterized TypeToken carries the generic argument that Gson cannot recover from erased
   * types.
   */
  private fun parseOkResponse(it: JsonReader): BaseOkResponseDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(
      it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
  ).response
}
