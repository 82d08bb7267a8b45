/*
 * Builds request objects for the uxpolls API methods answer, get, getById, hide, interact,
 * notified and view. Each method creates an InternalApiMethodCall named after the remote method.
 * Its lambda parses the raw response into RootResponseDto<T> with the shared GsonHolder.gson and
 * returns the envelope's response field. Required arguments are added first, then each optional
 * argument only when it is non-null, and the call is returned without being run here. The nested
 * Restrictions objects hold numeric bounds equal to the extra arguments given to addParam.
 */
package com.vk.superapp.api.generated.uxpolls

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.uxpolls.dto.UxpollsAnswerDto
import com.vk.api.generated.uxpolls.dto.UxpollsGetResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method has a body, so an implementation needs no overrides to be usable, as the factory
 * function of the same name shows.
 */
interface UxpollsService {
    /**
     * Sends a user's answers to one poll for a trigger and yields a BaseBoolIntDto; passing all
     * optional arguments as null sends just the four required parameters.
     */
    public fun uxpollsAnswer(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        answers: List<UxpollsAnswerDto>,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseBoolIntDto> {
        val internalCall = InternalApiMethodCall("uxpolls.answer") {
            // The TypeToken keeps the generic argument BaseBoolIntDto, which
            // RootResponseDto::class.java alone loses to type erasure, so Gson can build the typed
            // object inside the envelope; each method repeats this with its own result type.
            GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response
        }
        // The 0L argument equals UxpollsAnswerRestrictions.EXT_USER_ID_MIN; every method pairs
        // ext_user_id with 0L the same way.
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("poll_id", pollId)
        internalCall.addParam("trigger", trigger)
        // Answers are turned into one JSON array string with Gson before being added, so an empty
        // list is sent as the string []; list arguments elsewhere go to addParam as lists.
        internalCall.addParam("answers", GsonHolder.gson.toJson(answers))
        // A null here leaves the parameter out of the request entirely rather than sending an
        // empty value; the same holds for each check below.
        if (userPlatform != null) internalCall.addParam("user_platform", userPlatform)
        if (userAge != null) internalCall.addParam("user_age", userAge)
        if (userSex != null) internalCall.addParam("user_sex", userSex)
        if (userRegistrationDate != null) internalCall.addParam("user_registration_date", userRegistrationDate)
        if (userCountryIso2 != null) internalCall.addParam("user_country_iso2", userCountryIso2)
        return internalCall
    }

    /**
     * Requests polls for one project matching the given trigger names; unlike answer, hide and
     * view it takes user_locale and no poll id.
     */
    public fun uxpollsGet(
        extUserId: Long,
        project: String,
        triggers: List<String>,
        userPlatform: String? = null,
        userLocale: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<UxpollsGetResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.get") {
            GsonHolder.gson.fromJson<RootResponseDto<UxpollsGetResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, UxpollsGetResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("project", project)
        // The list goes to addParam as a List rather than being pre-serialized to JSON as answers
        // is.
        internalCall.addParam("triggers", triggers)
        if (userPlatform != null) internalCall.addParam("user_platform", userPlatform)
        if (userLocale != null) internalCall.addParam("user_locale", userLocale)
        if (userAge != null) internalCall.addParam("user_age", userAge)
        if (userSex != null) internalCall.addParam("user_sex", userSex)
        if (userRegistrationDate != null) internalCall.addParam("user_registration_date", userRegistrationDate)
        if (userCountryIso2 != null) internalCall.addParam("user_country_iso2", userCountryIso2)
        return internalCall
    }

    /**
     * Fetches specific polls by id and parses them into the same UxpollsGetResponseDto as
     * uxpollsGet; only user_locale is optional.
     */
    public fun uxpollsGetById(
        extUserId: Long,
        pollIds: List<Int>,
        project: String,
        userLocale: String? = null,
    ): ApiMethodCall<UxpollsGetResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.getById") {
            GsonHolder.gson.fromJson<RootResponseDto<UxpollsGetResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, UxpollsGetResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("poll_ids", pollIds)
        internalCall.addParam("project", project)
        if (userLocale != null) internalCall.addParam("user_locale", userLocale)
        return internalCall
    }

    /**
     * Takes the same parameters as uxpollsAnswer minus answers and yields BaseOkResponseDto
     * instead of a BaseBoolIntDto.
     */
    public fun uxpollsHide(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.hide") {
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("poll_id", pollId)
        internalCall.addParam("trigger", trigger)
        if (userPlatform != null) internalCall.addParam("user_platform", userPlatform)
        if (userAge != null) internalCall.addParam("user_age", userAge)
        if (userSex != null) internalCall.addParam("user_sex", userSex)
        if (userRegistrationDate != null) internalCall.addParam("user_registration_date", userRegistrationDate)
        if (userCountryIso2 != null) internalCall.addParam("user_country_iso2", userCountryIso2)
        return internalCall
    }

    /**
     * Here project and poll id are both optional, so an event can be sent for a trigger without
     * naming any poll.
     */
    public fun uxpollsInteract(
        extUserId: Long,
        trigger: String,
        event: String,
        project: String? = null,
        pollId: Int? = null,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.interact") {
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("trigger", trigger)
        internalCall.addParam("event", event)
        if (project != null) internalCall.addParam("project", project)
        // The 0 and 100000 arguments equal POLL_ID_MIN and POLL_ID_MAX in
        // UxpollsInteractRestrictions, the only poll id bounds in this interface; with pollId =
        // null this line is skipped and no poll_id is sent.
        if (pollId != null) internalCall.addParam("poll_id", pollId, 0, 100000)
        if (userPlatform != null) internalCall.addParam("user_platform", userPlatform)
        if (userAge != null) internalCall.addParam("user_age", userAge)
        if (userSex != null) internalCall.addParam("user_sex", userSex)
        if (userRegistrationDate != null) internalCall.addParam("user_registration_date", userRegistrationDate)
        if (userCountryIso2 != null) internalCall.addParam("user_country_iso2", userCountryIso2)
        return internalCall
    }

    /**
     * Takes only the two ids and sends no trigger or user_* fields.
     */
    public fun uxpollsNotified(extUserId: Long, pollId: Int): ApiMethodCall<BaseOkResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.notified") {
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("poll_id", pollId)
        return internalCall
    }

    /**
     * Builds the same parameter set as uxpollsHide but names the call uxpolls.view.
     */
    public fun uxpollsView(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> {
        val internalCall = InternalApiMethodCall("uxpolls.view") {
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
                    TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response
        }
        internalCall.addParam("ext_user_id", extUserId, 0L)
        internalCall.addParam("poll_id", pollId)
        internalCall.addParam("trigger", trigger)
        if (userPlatform != null) internalCall.addParam("user_platform", userPlatform)
        if (userAge != null) internalCall.addParam("user_age", userAge)
        if (userSex != null) internalCall.addParam("user_sex", userSex)
        if (userRegistrationDate != null) internalCall.addParam("user_registration_date", userRegistrationDate)
        if (userCountryIso2 != null) internalCall.addParam("user_country_iso2", userCountryIso2)
        return internalCall
    }

    /**
     * There is one Restrictions object per method, and each holds EXT_USER_ID_MIN = 0 as a Long,
     * matching the 0L passed with ext_user_id.
     */
    object UxpollsAnswerRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }

    object UxpollsGetRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }

    object UxpollsGetByIdRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }

    object UxpollsHideRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }

    /**
     * Only this object adds poll id bounds, declared as Long while the pollId parameter is an Int.
     */
    object UxpollsInteractRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0

        public const val POLL_ID_MIN: Long = 0

        public const val POLL_ID_MAX: Long = 100000
    }

    object UxpollsNotifiedRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }

    object UxpollsViewRestrictions {
        public const val EXT_USER_ID_MIN: Long = 0
    }
}
