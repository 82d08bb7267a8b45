package com.vk.superapp.api.generated.restore

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.restore.dto.RestoreConfirmInstantAuthByNotifyIsConfirmedDto
import com.vk.api.generated.restore.dto.RestoreGetInstantAuthByNotifyInfoResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for restore
 */
interface RestoreService {
  /**
   * Use this method to confirm dialog of instant auth by notification.
   *
   * @param code Confirmation code, minimum value = 1.
   * @param isConfirmed Confirmation state.
   */
  public fun restoreConfirmInstantAuthByNotify(code: Int, isConfirmed: RestoreConfirmInstantAuthByNotifyIsConfirmedDto? = null):
      ApiMethodCall<Int> = InternalApiMethodCall("restore.confirmInstantAuthByNotify",
      this::readIntResponse).apply {
    // The third argument matches CODE_MIN in RestoreConfirmInstantAuthByNotifyRestrictions; both
    // state the same lower bound of 1 for code.
    this.addParam("code", code, 1)
    // is_confirmed is sent only when given, as its value field; null leaves the parameter out of
    // the request.
    isConfirmed?.let{this.addParam("is_confirmed", isConfirmed.value)}
  }

  /**
   * Use this method to get info about instant auth by notification.
   *
   * @param code Code, minimum value = 1.
   */
  public fun restoreGetInstantAuthByNotifyInfo(code: Int): ApiMethodCall<RestoreGetInstantAuthByNotifyInfoResponseDto> =
      InternalApiMethodCall("restore.getInstantAuthByNotifyInfo",
      this::readRestoreInfoResponse).apply {
    // The minimum of 1 matches CODE_MIN in RestoreGetInstantAuthByNotifyInfoRestrictions.
    this.addParam("code", code, 1)
  }

  /**
   * The payload is read with Int as its type argument, then narrowed with toInt(), so a fractional
   * number loses its fraction.
   */
  private fun readIntResponse(it: JsonReader): Int =
      GsonHolder.gson.fromJson<RootResponseDto<Number>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, Int::class.javaObjectType).type).response.toInt()

  /**
   * Only the response field of the root envelope is returned; the rest of the envelope is dropped.
   */
  private fun readRestoreInfoResponse(it: JsonReader): RestoreGetInstantAuthByNotifyInfoResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<RestoreGetInstantAuthByNotifyInfoResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      RestoreGetInstantAuthByNotifyInfoResponseDto::class.java).type).response

  /**
   * These limits are not read by the methods above, which pass the literal 1; change both
   * together.
   */
  public object RestoreGetInstantAuthByNotifyInfoRestrictions {
    /**
     * minimum value = 1
     */
    public const val CODE_MIN: Long = 1L
  }

  public object RestoreConfirmInstantAuthByNotifyRestrictions {
    /**
     * minimum value = 1
     */
    public const val CODE_MIN: Long = 1L

    /**
     * minimum value = 0
     */
    public const val IS_CONFIRMED_MIN: Long = 0L
  }
}
