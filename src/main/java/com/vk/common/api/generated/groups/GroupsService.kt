/*
 * Builds the groups.getById API call: groupsGetById wraps an InternalApiMethodCall, adds only the
 * non-null arguments, and supplies parseGroupsGetByIdResponse, which reads the JSON envelope with
 * the shared Gson and returns its response field.
 */
package com.vk.common.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto
import com.vk.dto.common.id.UserId

interface GroupsService {
  fun groupsGetById(
    groupIds: List<UserId>? = null,
    groupId: UserId? = null,
    fields: List<GroupsFieldsDto>? = null,
  ): ApiMethodCall<GroupsGetByIdObjectResponseDto> = InternalApiMethodCall(
    methodName = "groups.getById",
    parser = ::parseGroupsGetByIdResponse,
  ).apply {
    // Each id parameter carries a minimum of 1 from GroupsGetByIdRestrictions, widened to Long for
    // addParam.
    groupIds?.let { addParam("group_ids", it, GroupsGetByIdRestrictions.GROUP_IDS_MIN.toLong()) }
    groupId?.let { addParam("group_id", it, GroupsGetByIdRestrictions.GROUP_ID_MIN.toLong()) }
    // Fields are sent as each dto's value, in the given order.
    fields?.let { addParam("fields", it.map { dto -> dto.value }) }
  }

  private fun parseGroupsGetByIdResponse(reader: JsonReader): GroupsGetByIdObjectResponseDto {
    // RootResponseDto is generic, so a parameterized TypeToken keeps the inner type that a raw
    // class would lose.
    val type = TypeToken.getParameterized(
      RootResponseDto::class.java,
      GroupsGetByIdObjectResponseDto::class.java,
    ).type
    return GsonHolder.gson.fromJson<RootResponseDto<GroupsGetByIdObjectResponseDto>>(reader, type).response
  }

  object GroupsGetByIdRestrictions {
    const val GROUP_IDS_MIN: Int = 1
    const val GROUP_ID_MIN: Int = 1
  }
}
