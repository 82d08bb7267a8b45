/*
 * Builds a friends.get call from ten optional arguments, adding each one only when it is non-null,
 * and parses the reply through a Gson-read RootResponseDto envelope. Enum-like arguments are sent
 * by their value strings, and list arguments become lists of those values. The numeric third
 * arguments and maxLength match the constants in FriendsGetRestrictions.
 */
package com.vk.superapp.api.generated.friends

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.api.generated.friends.dto.FriendsGetFiltersDto
import com.vk.api.generated.friends.dto.FriendsGetOrderDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface FriendsService {
  public fun friendsGet(
    userId: UserId? = null,
    `order`: FriendsGetOrderDto? = null,
    listId: Int? = null,
    count: Int? = null,
    offset: Int? = null,
    fields: List<UsersFieldsDto>? = null,
    nameCase: String? = null,
    extended: Boolean? = null,
    ref: String? = null,
    filters: List<FriendsGetFiltersDto>? = null,
  ): ApiMethodCall<FriendsGetFieldsResponseDto> {
    val call = InternalApiMethodCall<FriendsGetFieldsResponseDto>("friends.get",
        ::parseFriendsGetResponse)
    userId?.let {
      // 1L matches USER_ID_MIN, unlike the 0 floors used for list_id, count and offset.
      call.addParam("user_id", it, 1L)
    }
    `order`?.let {
      call.addParam("order", it.value)
    }
    listId?.let {
      call.addParam("list_id", it, 0)
    }
    count?.let {
      call.addParam("count", it, 0)
    }
    offset?.let {
      call.addParam("offset", it, 0)
    }
    fields?.let {
      // For example, two selected fields become a two-element list of their value strings, in the
      // same order.
      call.addParam("fields", it.map { item -> item.value })
    }
    nameCase?.let {
      call.addParam("name_case", it)
    }
    extended?.let {
      call.addParam("extended", it)
    }
    ref?.let {
      call.addParam("ref", it, maxLength = 255)
    }
    filters?.let {
      call.addParam("filters", it.map { item -> item.value })
    }
    return call
  }

  private fun parseFriendsGetResponse(reader: JsonReader): FriendsGetFieldsResponseDto {
    val root = GsonHolder.gson.fromJson<RootResponseDto<FriendsGetFieldsResponseDto>>(reader,
        TypeToken.getParameterized(RootResponseDto::class.java,
        FriendsGetFieldsResponseDto::class.java).type)
    // The cast to a non-null type throws if the envelope carries no response.
    return root.response as FriendsGetFieldsResponseDto
  }

  /**
   * Mirrors the bounds passed to addParam in friendsGet, as Long values even for Int parameters.
   */
  public object FriendsGetRestrictions {
    public const val USER_ID_MIN: Long = 1L

    public const val LIST_ID_MIN: Long = 0L

    public const val COUNT_MIN: Long = 0L

    public const val OFFSET_MIN: Long = 0L

    public const val REF_MAX_LENGTH: Int = 255
  }
}
