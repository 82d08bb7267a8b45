/*
 * Builds request objects for two stats API methods without sending them. Each method creates an
 * InternalApiMethodCall named after the remote method, and its lambda parses the JSON reply
 * through GsonHolder into a RootResponseDto and returns the response field. Parameters are
 * attached only when they are non-null.
 */
package com.vk.superapp.api.generated.stats

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for stats API methods.
 */
public interface StatsService {
  public fun statsTrackEvents(
    events: String,
    deviceId: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    // The type is built at runtime with getParameterized because the generic argument would
    // otherwise be erased, and Gson could not know to read the inner BaseOkResponseDto.
    val call = InternalApiMethodCall("stats.trackEvents") {
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
    }
    call.addParam("events", events)
    if (deviceId != null) {
      call.addParam("device_id", deviceId)
    }
    return call
  }

  public fun statsTrackVisitor(appId: Int? = null): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("stats.trackVisitor") {
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
    }
    if (appId != null) {
      // The 0 passed here equals StatsTrackVisitorRestrictions.APP_ID_MIN.
      call.addParam("app_id", appId.toInt(), 0)
    }
    return call
  }

  public object StatsTrackVisitorRestrictions {
    public const val APP_ID_MIN: Long = 0L
  }
}
