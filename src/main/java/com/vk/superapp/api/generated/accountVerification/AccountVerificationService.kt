/*
 * Builds request objects for four accountVerification API methods and turns their JSON replies
 * into typed results. Each public builder creates an InternalApiMethodCall from the method name
 * and a reference to one of the private parsers, adds its required parameters, adds each optional
 * parameter only when it is non-null, and returns the call without running it. Each parser reads
 * the reply through Gson as a RootResponseDto wrapper and returns its response field. The
 * interface holds no state, so the builders can be called in any order and any number of times.
 */
package com.vk.superapp.api.generated.accountVerification

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationCreateLinkProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetSessionInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoProviderDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationGetUserInfoResponseDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyPlatformDto
import com.vk.api.generated.accountVerification.dto.AccountVerificationLinkWithVerifyProviderDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service methods
 */
public interface AccountVerificationService {
  /**
   * Builds a call to accountVerification.createLink.
   */
  public fun accountVerificationCreateLink(
    sid: String,
    cuaToken: String,
    provider: AccountVerificationCreateLinkProviderDto? = null,
    platform: AccountVerificationCreateLinkPlatformDto? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    // The parser is passed as a bound function reference and is not run here;
    // InternalApiMethodCall keeps it for whenever the reply is read.
    val method = InternalApiMethodCall("accountVerification.createLink",
        this::parseCreateLinkResponse)
    // Parameter names are snake_case wire names, so the Kotlin name cuaToken is sent as cua_token.
    method.addParam("sid", sid)
    method.addParam("cua_token", cuaToken)
    // A null provider adds no provider parameter at all rather than an empty one; a non-null one
    // sends its value property, not the enum name.
    provider?.let {
       method.addParam("provider", it.value)
    }
    platform?.let {
       method.addParam("platform", it.value)
    }
    return method
  }

  /**
   * Builds a call to accountVerification.getSessionInfo.
   */
  public fun accountVerificationGetSessionInfo(
    code: String,
    codeVerifier: String? = null,
    provider: AccountVerificationGetSessionInfoProviderDto? = null,
    platform: AccountVerificationGetSessionInfoPlatformDto? = null,
  ): ApiMethodCall<AccountVerificationGetSessionInfoResponseDto> {
    // Only code is required here; code_verifier, provider and platform are each added only when
    // the caller passes them.
    val method = InternalApiMethodCall("accountVerification.getSessionInfo",
        this::parseSessionInfoResponse)
    method.addParam("code", code)
    // The verifier string is sent as given, unlike provider and platform, which are unwrapped
    // through value.
    codeVerifier?.let {
       method.addParam("code_verifier", it)
    }
    provider?.let {
       method.addParam("provider", it.value)
    }
    platform?.let {
       method.addParam("platform", it.value)
    }
    return method
  }

  /**
   * Builds a call to accountVerification.getUserInfo.
   */
  public fun accountVerificationGetUserInfo(
    sid: String,
    provider: AccountVerificationGetUserInfoProviderDto? = null,
    platform: AccountVerificationGetUserInfoPlatformDto? = null,
  ): ApiMethodCall<AccountVerificationGetUserInfoResponseDto> {
    // Unlike createLink and linkWithVerify, this call takes no cua_token, only sid and the two
    // optional selectors.
    val method = InternalApiMethodCall("accountVerification.getUserInfo",
        this::parseUserInfoResponse)
    method.addParam("sid", sid)
    provider?.let {
       method.addParam("provider", it.value)
    }
    platform?.let {
       method.addParam("platform", it.value)
    }
    return method
  }

  /**
   * Builds a call to accountVerification.linkWithVerify.
   */
  public fun accountVerificationLinkWithVerify(
    sid: String,
    cuaToken: String,
    provider: AccountVerificationLinkWithVerifyProviderDto? = null,
    platform: AccountVerificationLinkWithVerifyPlatformDto? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    // The parameters match createLink exactly; only the method name and its parser differ.
    val method = InternalApiMethodCall("accountVerification.linkWithVerify",
        this::parseLinkWithVerifyResponse)
    method.addParam("sid", sid)
    method.addParam("cua_token", cuaToken)
    provider?.let {
       method.addParam("provider", it.value)
    }
    platform?.let {
       method.addParam("platform", it.value)
    }
    return method
  }

  /**
   * TypeToken.getParameterized supplies the full RootResponseDto<BaseOkResponseDto> type at
   * runtime, which Gson needs because the generic argument is erased and a plain class literal
   * would not name it.
   */
  private fun parseCreateLinkResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
              BaseOkResponseDto::class.java).type).response

  /**
   * Same unwrapping pattern with the session info DTO as the type argument, so the caller receives
   * the inner response object rather than the wrapper.
   */
  private
      fun parseSessionInfoResponse(it: JsonReader): AccountVerificationGetSessionInfoResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<AccountVerificationGetSessionInfoResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
              AccountVerificationGetSessionInfoResponseDto::class.java).type).response

  /**
   * Differs from the other parsers only in the DTO class passed to both the Kotlin type argument
   * and getParameterized; the two must stay in step.
   */
  private fun parseUserInfoResponse(it: JsonReader): AccountVerificationGetUserInfoResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<AccountVerificationGetUserInfoResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
              AccountVerificationGetUserInfoResponseDto::class.java).type).response

  /**
   * Reuses the same wrapper type as the createLink parser, since both methods return
   * BaseOkResponseDto.
   */
  private fun parseLinkWithVerifyResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
              BaseOkResponseDto::class.java).type).response
}
