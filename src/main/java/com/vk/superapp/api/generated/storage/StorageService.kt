/*
 * Builds request objects for the storage get, getKeys and set methods without sending them; the
 * caller runs the returned ApiMethodCall. Each method pairs a method name with a Gson parser that
 * unwraps RootResponseDto, then adds only the non-null arguments. The numbers passed beside
 * parameters repeat the constants in the three Restrictions objects, so changing a limit means
 * editing both places.
 */
package com.vk.superapp.api.generated.storage

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.storage.dto.StorageValueDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for storage API methods.
 */
public interface StorageService {
  public fun storageGet(
    key: String? = null,
    keys: List<String>? = null,
    userId: UserId? = null,
    appId: Int? = null,
  ): ApiMethodCall<List<StorageValueDto>> {
    val call = InternalApiMethodCall("storage.get") {
      // The nested getParameterized describes RootResponseDto<List<StorageValueDto>>, so Gson
      // yields typed list elements instead of generic maps.
      GsonHolder.gson.fromJson<RootResponseDto<List<StorageValueDto>>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          TypeToken.getParameterized(List::class.java, StorageValueDto::class.java).type).type).response
    }
    if (key != null) {
      // key and keys are independent and both optional; nothing here requires either one, so a
      // call with neither still builds.
      call.addParam("key", key, maxLength = 100)
    }
    if (keys != null) {
      call.addParam("keys", keys)
    }
    if (userId != null) {
      // The 0L matches StorageGetRestrictions.USER_ID_MIN and the 0L in the other two methods.
      call.addParam("user_id", userId, 0L)
    }
    if (appId != null) {
      call.addParam("app_id", appId.toInt(), 0)
    }
    return call
  }

  public fun storageGetKeys(
    userId: UserId? = null,
    appId: Int? = null,
    offset: Int? = null,
    count: Int? = null,
  ): ApiMethodCall<List<String>> {
    val call = InternalApiMethodCall("storage.getKeys") {
      GsonHolder.gson.fromJson<RootResponseDto<List<String>>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          TypeToken.getParameterized(List::class.java, String::class.java).type).type).response
    }
    if (userId != null) {
      call.addParam("user_id", userId, 0L)
    }
    if (appId != null) {
      call.addParam("app_id", appId.toInt(), 0)
    }
    if (offset != null) {
      call.addParam("offset", offset.toInt(), 0)
    }
    if (count != null) {
      // count gets both bounds, 0 and 1000, from StorageGetKeysRestrictions.COUNT_MIN and
      // COUNT_MAX, while offset only gets a lower bound.
      call.addParam("count", count, 0, 1000)
    }
    return call
  }

  public fun storageSet(
    key: String,
    value: String? = null,
    userId: UserId? = null,
    appId: Int? = null,
    ttl: Int? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val call = InternalApiMethodCall("storage.set") {
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
    }
    // key is the only required argument of storageSet; when value is null the request carries the
    // key without a value parameter.
    call.addParam("key", key, maxLength = 100)
    if (value != null) {
      call.addParam("value", value)
    }
    if (userId != null) {
      call.addParam("user_id", userId, 0L)
    }
    if (appId != null) {
      call.addParam("app_id", appId.toInt(), 0)
    }
    if (ttl != null) {
      // The 0 here equals StorageSetRestrictions.TTL_MIN.
      call.addParam("ttl", ttl.toInt(), 0)
    }
    return call
  }

  public object StorageGetRestrictions {
    public const val KEY_MAX_LENGTH: Int = 100

    public const val USER_ID_MIN: Long = 0L

    public const val APP_ID_MIN: Long = 0L
  }

  public object StorageGetKeysRestrictions {
    public const val USER_ID_MIN: Long = 0L

    public const val APP_ID_MIN: Long = 0L

    public const val OFFSET_MIN: Long = 0L

    public const val COUNT_MIN: Long = 0L

    public const val COUNT_MAX: Long = 1000L
  }

  public object StorageSetRestrictions {
    public const val KEY_MAX_LENGTH: Int = 100

    public const val USER_ID_MIN: Long = 0L

    public const val APP_ID_MIN: Long = 0L

    public const val TTL_MIN: Long = 0L
  }
}
