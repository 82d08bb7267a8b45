/*
 * Builds calls to the fave.addApp and fave.removeApp API methods as default interface methods,
 * each pairing the method name with a private parser. The caller gets back an ApiMethodCall
 * carrying the parameters. The optional ref and trackCode are added only when non-null, so a null
 * leaves the parameter out entirely. Each parser reads a RootResponseDto envelope with Gson and
 * returns the BaseOkResponseDto inside it.
 */
package com.vk.superapp.api.generated.fave

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface FaveService {
  public fun faveAddApp(
    appId: Int,
    ref: String? = null,
    trackCode: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall<BaseOkResponseDto>("fave.addApp", ::parseAddAppResponse)
    // The third argument 0 is the same value as FaveAddAppRestrictions.APP_ID_MIN.
    call.addParam("app_id", appId, 0)
    ref?.let {
      call.addParam("ref", it)
    }
    trackCode?.let {
      call.addParam("track_code", it)
    }
    return call
  }

  public fun faveRemoveApp(
    appId: Int,
    ref: String? = null,
    trackCode: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall<BaseOkResponseDto>("fave.removeApp",
        ::parseRemoveAppResponse)
    call.addParam("app_id", appId, 0)
    ref?.let {
      call.addParam("ref", it)
    }
    trackCode?.let {
      call.addParam("track_code", it)
    }
    return call
  }

  private fun parseAddAppResponse(reader: JsonReader): BaseOkResponseDto {
    // getParameterized builds the full generic type RootResponseDto<BaseOkResponseDto>, because a
    // class literal alone loses the type argument to erasure and Gson would not know what to build
    // for response.
    val root = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type)
    return root.response as BaseOkResponseDto
  }

  private fun parseRemoveAppResponse(reader: JsonReader): BaseOkResponseDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type)
    return root.response as BaseOkResponseDto
  }

  public object FaveAddAppRestrictions {
    public const val APP_ID_MIN: Long = 0L
  }

  public object FaveRemoveAppRestrictions {
    public const val APP_ID_MIN: Long = 0L
  }
}
