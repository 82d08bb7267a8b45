package com.vk.superapp.api.generated.settings

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.settings.dto.SettingsOAuthServicesResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for settings
 */
interface SettingsService {
  /**
   * Activates external oauth service
   * @param externalCode External OAuth code for activate service
   * @param vkExternalClient VK external client id
   * @param redirectUri Redirect uri
   * @param service External service name
   * @param externalToken External service access token
   * @param codeVerifier External service OAuth code verifier
   */
  public fun settingsActivateExternalOAuthService(
    externalCode: String,
    vkExternalClient: String,
    redirectUri: String,
    service: String,
    externalToken: String? = null,
    codeVerifier: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("settings.activateExternalOAuthService",
      this::readActivateOAuthResponse).apply {
    // The four required values are always sent, in this order, before any optional ones.
    this.addParam("external_code", externalCode)
    this.addParam("vk_external_client", vkExternalClient)
    this.addParam("redirect_uri", redirectUri)
    this.addParam("service", service)
    // The optional token and verifier are added only when non-null; an empty string is still sent.
    externalToken?.let{this.addParam("external_token", externalToken)}
    codeVerifier?.let{this.addParam("code_verifier", codeVerifier)}
  }

  /**
   * Deactivates external oauth service
   * @param oauthServiceName OAuth service name
   * @param authLabel External service auth label
   * @param isDeactivateAllAuthLabels Is need to deactivate all auth labels
   */
  public fun settingsDeactivateExternalOAuthService(
    oauthServiceName: String,
    authLabel: String? = null,
    isDeactivateAllAuthLabels: Boolean? = null,
  ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("settings.deactivateExternalOAuthService",
      this::readDeactivateOAuthResponse).apply {
    // oauth_service_name is required; the next two parameters are left out of the request when
    // null.
    this.addParam("oauth_service_name", oauthServiceName)
    authLabel?.let{this.addParam("auth_label", authLabel)}
    // A false value is still sent, so null and false reach the server differently.
    isDeactivateAllAuthLabels?.let{this.addParam("is_deactivate_all_auth_labels",
        isDeactivateAllAuthLabels)}
  }

  /**
   * Returns the list of OAuth services
   */
  public fun settingsGetOAuthServices(): ApiMethodCall<SettingsOAuthServicesResponseDto> =
      InternalApiMethodCall("settings.getOAuthServices", this::readOAuthServicesResponse)

  /**
   * Activate and deactivate read the same envelope type, so both yield BaseOkResponseDto from the
   * response field.
   */
  private fun readActivateOAuthResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

  private fun readDeactivateOAuthResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

  /**
   * A missing response field in the envelope gives the DTO type without a value, since Gson does
   * not enforce Kotlin non-null types.
   */
  private fun readOAuthServicesResponse(it: JsonReader): SettingsOAuthServicesResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<SettingsOAuthServicesResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, SettingsOAuthServicesResponseDto::class.java).type).response
}
