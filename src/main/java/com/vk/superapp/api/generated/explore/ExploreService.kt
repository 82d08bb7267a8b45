/*
 * Builds calls to the explore.* API methods, which return widget and showcase DTOs. Each public
 * method pairs a method name with a private reader in an InternalApiMethodCall and adds its
 * arguments as params. When the reply arrives, the reader has Gson parse it as a RootResponseDto
 * of the expected DTO and returns the unwrapped response field. The calls share no state.
 */
package com.vk.superapp.api.generated.explore

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseUserGroupFieldsDto
import com.vk.api.generated.explore.dto.ExploreGetWidgetsTestResponseDto
import com.vk.api.generated.superApp.dto.SuperAppShowcaseHideResponseDto
import com.vk.api.generated.superApp.dto.SuperAppShowcaseRerenderResponseDto
import com.vk.api.generated.superApp.dto.SuperAppShowcaseShowResponseDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseRerenderInnerDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * The object relies only on the interface's default bodies, so adding an abstract member to
 * ExploreService would stop this from compiling.
 */
fun ExploreService(): ExploreService = object : ExploreService {
}

interface ExploreService {
  /**
   * fields defaults to null, so callers may omit it.
   */
  fun exploreGetWidgetsTest(fields: List<BaseUserGroupFieldsDto>? = null):
      ApiMethodCall<ExploreGetWidgetsTestResponseDto> =
      InternalApiMethodCall("explore.getWidgetsTest", ::readGetWidgetsTestResponse).apply {
    // A null list skips the param entirely. An empty list still maps to an empty list and is
    // passed to addParam. For example, two field DTOs become a list of their two value properties.
    fields?.map { it.value }?.let { addParam("fields", it) }
  }

  /**
   * Hide, rerender and show each send one uid param and differ only in the method name and the
   * response DTO.
   */
  fun exploreShowcaseHide(uid: String): ApiMethodCall<SuperAppShowcaseHideResponseDto> =
      InternalApiMethodCall("explore.showcaseHide", ::readShowcaseHideResponse).apply {
    addParam("uid", uid)
  }

  fun exploreShowcaseRerender(uid: String): ApiMethodCall<SuperAppShowcaseRerenderResponseDto> =
      InternalApiMethodCall("explore.showcaseRerender", ::readShowcaseRerenderResponse).apply {
    addParam("uid", uid)
  }

  /**
   * Sends both the outer uid and inner_uid; the reply type comes from the superAppShowcase dto
   * package, unlike the other showcase replies.
   */
  fun exploreShowcaseRerenderInner(uid: String, innerUid: String):
      ApiMethodCall<SuperAppShowcaseRerenderInnerDto> =
      InternalApiMethodCall("explore.showcaseRerenderInner",
      ::readShowcaseRerenderInnerResponse).apply {
    addParam("uid", uid)
    addParam("inner_uid", innerUid)
  }

  fun exploreShowcaseShow(uid: String): ApiMethodCall<SuperAppShowcaseShowResponseDto> =
      InternalApiMethodCall("explore.showcaseShow", ::readShowcaseShowResponse).apply {
    addParam("uid", uid)
  }

  /**
   * TypeToken.getParameterized supplies the full generic type
   * RootResponseDto<ExploreGetWidgetsTestResponseDto>, which erasure would otherwise hide from
   * Gson. Only the response field is returned.
   */
  private fun readGetWidgetsTestResponse(it: JsonReader):
      ExploreGetWidgetsTestResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<ExploreGetWidgetsTestResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      ExploreGetWidgetsTestResponseDto::class.java).type).response

  private fun readShowcaseHideResponse(it: JsonReader): SuperAppShowcaseHideResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppShowcaseHideResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      SuperAppShowcaseHideResponseDto::class.java).type).response

  private fun readShowcaseRerenderResponse(it: JsonReader):
      SuperAppShowcaseRerenderResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppShowcaseRerenderResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      SuperAppShowcaseRerenderResponseDto::class.java).type).response

  private fun readShowcaseRerenderInnerResponse(it: JsonReader):
      SuperAppShowcaseRerenderInnerDto =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppShowcaseRerenderInnerDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      SuperAppShowcaseRerenderInnerDto::class.java).type).response

  /**
   * It follows the same unwrap pattern as the other readers, so any change to RootResponseDto's
   * response field affects all of them.
   */
  private fun readShowcaseShowResponse(it: JsonReader): SuperAppShowcaseShowResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppShowcaseShowResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java,
      SuperAppShowcaseShowResponseDto::class.java).type).response
}
