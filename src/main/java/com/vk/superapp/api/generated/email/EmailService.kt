/*
 * Builds requests for the email API methods and decodes their replies. Each public method creates
 * an InternalApiMethodCall with the method name and its matching private parser. Where a username
 * is taken, it is added with the extra arguments 2 and 31. ads_acceptance is added only when it is
 * non-null, and the call is returned without being run. Every parser reads a RootResponseDto of
 * its result type through GsonHolder's Gson and returns the wrapped response. The Restrictions
 * objects repeat the username length numbers, one object per method that takes a username.
 */
package com.vk.superapp.api.generated.email

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface EmailService {
    /**
     * Method checks the possibility to create a mailbox for the user.
     *
     * @param username User name for Email
     *
     * [username] maxLength: 31, minLength: 2
     */
    fun emailCanCreate(username: String): ApiMethodCall<EmailCreationResponseDto> {
        // The parser reference fixes the result type: emailCanCreate and emailCreate yield
        // EmailCreationResponseDto, while their Async counterparts yield BaseBoolIntDto.
        val apiCall = InternalApiMethodCall("email.canCreate", ::parseEmailCanCreateResponse)
        // 2 and 31 match USERNAME_MIN_LENGTH and USERNAME_MAX_LENGTH in
        // EmailCanCreateRestrictions, and all four username methods pass this same pair.
        apiCall.addParam("username", username, 2, 31)
        return apiCall
    }

    /**
     * Method checks the possibility to create a mailbox for the user.
     *
     * @param username User name for Email
     *
     * [username] maxLength: 31, minLength: 2
     */
    fun emailCanCreateAsync(username: String): ApiMethodCall<BaseBoolIntDto> {
        // Handles the username the same way as emailCanCreate, but uses a different API method
        // name and gives a BaseBoolIntDto result.
        val apiCall = InternalApiMethodCall("email.canCreateAsync", ::parseEmailCanCreateAsyncResponse)
        apiCall.addParam("username", username, 2, 31)
        return apiCall
    }

    /**
     * Method creates a mailbox for a user.
     *
     * @param username User name for Email
     * @param adsAcceptance Whether the user accepts ads
     *
     * [username] maxLength: 31, minLength: 2
     */
    fun emailCreate(username: String, adsAcceptance: Boolean? = null): ApiMethodCall<EmailCreationResponseDto> {
        val apiCall = InternalApiMethodCall("email.create", ::parseEmailCreateResponse)
        apiCall.addParam("username", username, 2, 31)
        // A null value leaves the parameter out of the request entirely rather than sending it as
        // false.
        if (adsAcceptance != null) {
         apiCall.addParam("ads_acceptance", adsAcceptance)
        }
        return apiCall
    }

    /**
     * Method creates a mailbox for a user.
     *
     * @param username User name for Email
     * @param adsAcceptance Whether the user accepts ads
     *
     * [username] maxLength: 31, minLength: 2
     */
    fun emailCreateAsync(username: String, adsAcceptance: Boolean? = null): ApiMethodCall<BaseBoolIntDto> {
        val apiCall = InternalApiMethodCall("email.createAsync", ::parseEmailCreateAsyncResponse)
        apiCall.addParam("username", username, 2, 31)
        if (adsAcceptance != null) {
         apiCall.addParam("ads_acceptance", adsAcceptance)
        }
        return apiCall
    }

    /**
     * Method sets whether the user accepts ads.
     *
     * @param accepted User selection
     */
    fun emailSetAdsAcceptance(accepted: Boolean): ApiMethodCall<BaseOkResponseDto> {
        val apiCall = InternalApiMethodCall("email.setAdsAcceptance", ::parseEmailSetAdsAcceptanceResponse)
        // accepted is not nullable here, so it is always added, unlike the optional ads_acceptance
        // in emailCreate.
        apiCall.addParam("accepted", accepted)
        return apiCall
    }

    private fun parseEmailCanCreateResponse(reader: JsonReader): EmailCreationResponseDto {
        // getParameterized keeps the type argument that Gson would otherwise lose to erasure. The
        // same three steps repeat in every parser below, differing only in the result class.
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, EmailCreationResponseDto::class.java).type
        val rootResponse: RootResponseDto<EmailCreationResponseDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    private fun parseEmailCanCreateAsyncResponse(reader: JsonReader): BaseBoolIntDto {
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
        val rootResponse: RootResponseDto<BaseBoolIntDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    private fun parseEmailCreateResponse(reader: JsonReader): EmailCreationResponseDto {
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, EmailCreationResponseDto::class.java).type
        val rootResponse: RootResponseDto<EmailCreationResponseDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    private fun parseEmailCreateAsyncResponse(reader: JsonReader): BaseBoolIntDto {
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
        val rootResponse: RootResponseDto<BaseBoolIntDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    /**
     * Returns the response field of the root object, with BaseOkResponseDto as the result type for
     * email.setAdsAcceptance.
     */
    private fun parseEmailSetAdsAcceptanceResponse(reader: JsonReader): BaseOkResponseDto {
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        val rootResponse: RootResponseDto<BaseOkResponseDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    /**
     * Four objects hold identical 2 and 31 username bounds, one per method. These constants are
     * not linked to the literals passed to addParam, so changing a bound means editing both
     * places.
     */
    object EmailCanCreateRestrictions {
        const val USERNAME_MAX_LENGTH: Int = 31
        const val USERNAME_MIN_LENGTH: Int = 2
    }

    object EmailCanCreateAsyncRestrictions {
        const val USERNAME_MAX_LENGTH: Int = 31
        const val USERNAME_MIN_LENGTH: Int = 2
    }

    object EmailCreateRestrictions {
        const val USERNAME_MAX_LENGTH: Int = 31
        const val USERNAME_MIN_LENGTH: Int = 2
    }

    object EmailCreateAsyncRestrictions {
        const val USERNAME_MAX_LENGTH: Int = 31
        const val USERNAME_MIN_LENGTH: Int = 2
    }
}
