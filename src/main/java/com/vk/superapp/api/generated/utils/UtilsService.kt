/*
 * Builds request objects for two name-based API methods, each an InternalApiMethodCall named after
 * its remote method. Each call holds a parser lambda that reads the JSON reply through
 * GsonHolder.gson into a RootResponseDto and returns its response field. Only non-null name
 * arguments become request parameters, and the call is returned to the caller.
 */
package com.vk.superapp.api.generated.utils

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.utils.dto.UtilsGuessUserSexResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface UtilsService {
  fun utilsCheckUserName(
    firstName: String? = null,
    lastName: String? = null,
    fullName: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val internalCall = InternalApiMethodCall<BaseOkResponseDto>("utils.checkUserName") { jReader ->
      val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
      val root = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(jReader, type)
      root.response
    }
    // Null arguments are skipped, so calling with no arguments sends no name parameters at all.
    firstName?.let { internalCall.addParam("first_name", it) }
    lastName?.let { internalCall.addParam("last_name", it) }
    fullName?.let { internalCall.addParam("full_name", it) }
    return internalCall
  }

  fun utilsGuessUserSex(
    firstName: String? = null,
    lastName: String? = null,
    fullName: String? = null,
  ): ApiMethodCall<UtilsGuessUserSexResponseDto> {
    val internalCall =
        InternalApiMethodCall<UtilsGuessUserSexResponseDto>("utils.guessUserSex") { jReader ->
            val type =
                TypeToken.getParameterized(
                        RootResponseDto::class.java,
                        UtilsGuessUserSexResponseDto::class.java,
                    )
                    .type
            // The same unwrapping as above, typed for the guess-sex reply.
            val root = GsonHolder.gson.fromJson<RootResponseDto<UtilsGuessUserSexResponseDto>>(jReader, type)
            root.response
        }
    firstName?.let { internalCall.addParam("first_name", it) }
    lastName?.let { internalCall.addParam("last_name", it) }
    fullName?.let { internalCall.addParam("full_name", it) }
    return internalCall
  }
}
