/*
 * Builds calls to the esia.* API methods. Each public method creates an InternalApiMethodCall from
 * a method name and a private reader, then adds its arguments as named params. The reader later
 * turns the JSON reply into a typed DTO: Gson parses the RootResponseDto wrapper and the reader
 * returns its response field. No state is shared between calls, so they can be built in any order.
 */
package com.vk.superapp.api.generated.esia

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkFlowDto
import com.vk.api.generated.esia.dto.EsiaCheckEsiaLinkResponseDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoFlowDto
import com.vk.api.generated.esia.dto.EsiaGetEsiaUserInfoResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * The anonymous object overrides nothing, so every call runs the interface's default method
 * bodies; a new method added to the interface without a body would break this factory.
 */
fun EsiaService(): EsiaService = object : EsiaService {
}

interface EsiaService {
  /**
   * The flow is sent as its value property rather than as the DTO itself, so the request carries
   * only that value.
   */
  fun esiaCheckEsiaLink(flow: EsiaCheckEsiaLinkFlowDto):
      ApiMethodCall<EsiaCheckEsiaLinkResponseDto> = InternalApiMethodCall("esia.checkEsiaLink", ::readCheckEsiaLinkResponse).apply {
    addParam("flow", flow.value)
  }

  /**
   * Builds esia.createLink with two string params; neither string is checked here before it is
   * added.
   */
  fun esiaCreateLink(cuaToken: String, esiaSid: String): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("esia.createLink", ::readCreateLinkResponse).apply {
    addParam("cua_token", cuaToken)
    addParam("esia_sid", esiaSid)
  }

  /**
   * Takes no arguments, so the apply block adds no params and the request carries only the method
   * name.
   */
  fun esiaDeleteVerification(): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("esia.deleteVerification", ::readDeleteVerificationResponse).apply {
  }

  /**
   * The sid and the flow value go out under separate keys; the reply is read by
   * readGetEsiaUserInfoResponse.
   */
  fun esiaGetEsiaUserInfo(esiaSid: String, flow: EsiaGetEsiaUserInfoFlowDto):
      ApiMethodCall<EsiaGetEsiaUserInfoResponseDto> =
      InternalApiMethodCall("esia.getEsiaUserInfo", ::readGetEsiaUserInfoResponse).apply {
    addParam("esia_sid", esiaSid)
    addParam("flow", flow.value)
  }

  fun esiaLinkAndVerify(cuaToken: String, esiaSid: String): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("esia.linkAndVerify", ::readLinkAndVerifyResponse).apply {
    addParam("cua_token", cuaToken)
    addParam("esia_sid", esiaSid)
  }

  fun esiaVerifyUser(cuaToken: String): ApiMethodCall<BaseOkResponseDto> =
      InternalApiMethodCall("esia.verifyUser", ::readVerifyUserResponse).apply {
    addParam("cua_token", cuaToken)
  }

  /**
   * Because of type erasure, RootResponseDto::class alone cannot tell Gson the payload type, so
   * TypeToken.getParameterized builds RootResponseDto<EsiaCheckEsiaLinkResponseDto> at runtime.
   * The result is the wrapper's response field.
   */
  private fun readCheckEsiaLinkResponse(it: JsonReader): EsiaCheckEsiaLinkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EsiaCheckEsiaLinkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EsiaCheckEsiaLinkResponseDto::class.java).type).response

  /**
   * This reader and the three others typed to BaseOkResponseDto have identical bodies; each method
   * still keeps its own reader reference.
   */
  private fun readCreateLinkResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
      .response

  private fun readDeleteVerificationResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
      .response

  private fun readGetEsiaUserInfoResponse(it: JsonReader): EsiaGetEsiaUserInfoResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<EsiaGetEsiaUserInfoResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      EsiaGetEsiaUserInfoResponseDto::class.java).type).response

  private fun readLinkAndVerifyResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
      .response

  private fun readVerifyUserResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type)
      .response
}
