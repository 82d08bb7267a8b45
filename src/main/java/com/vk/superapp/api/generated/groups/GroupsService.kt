/*
 * Builds request objects for four group API calls: a membership check, join, leave and sending a
 * signed payload. Each builder creates an InternalApiMethodCall from a method name and a parser
 * for that method. It adds required parameters every time and optional ones only when they are
 * non-null. The Restrictions objects supply the bounds passed with numeric and string parameters.
 * The parsers read the response JSON through the shared GsonHolder.gson into a RootResponseDto and
 * return its response field.
 */
package com.vk.superapp.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.groups.dto.GroupsLeaveLeaveModeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface GroupsService : com.vk.common.api.generated.groups.GroupsService {
    fun groupsIsMember(
        groupId: UserId,
        userId: UserId? = null,
        userIds: List<UserId>? = null,
        extended: Boolean? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("groups.isMember", ::parseIsMemberResponse).apply {
        // GROUP_ID_MIN is declared as Int here, while the other UserId bounds in this file are
        // Long, so it is widened to Long.
        addParam("group_id", groupId, GroupsIsMemberRestrictions.GROUP_ID_MIN.toLong())
        // user_id and user_ids are independent, so a caller passing both sends both.
        userId?.let {
            addParam("user_id", userId, GroupsIsMemberRestrictions.USER_ID_MIN)
        }
        userIds?.let {
            addParam("user_ids", userIds, GroupsIsMemberRestrictions.USER_IDS_MIN)
        }
        // A null extended omits the parameter entirely rather than sending false.
        extended?.let {
            addParam("extended", extended)
        }
    }

    /**
     * Every parameter is optional, so this call can be built with no group_id at all.
     */
    fun groupsJoin(
        groupId: UserId? = null,
        notSure: String? = null,
        source: String? = null,
        trackCode: String? = null,
        inviteCode: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("groups.join", ::parseJoinResponse).apply {
        groupId?.let {
            addParam("group_id", groupId, GroupsJoinRestrictions.GROUP_ID_MIN)
        }
        notSure?.let {
            addParam("not_sure", notSure)
        }
        source?.let {
            addParam("source", source)
        }
        trackCode?.let {
            addParam("track_code", trackCode)
        }
        inviteCode?.let {
            addParam("invite_code", inviteCode)
        }
    }

    fun groupsLeave(
        groupId: UserId,
        leaveMode: GroupsLeaveLeaveModeDto? = null,
        source: String? = null,
        trackCode: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("groups.leave", ::parseLeaveResponse).apply {
        addParam("group_id", groupId, GroupsLeaveRestrictions.GROUP_ID_MIN)
        leaveMode?.let {
            // The DTO's value is sent, not the enum constant's name.
            addParam("leave_mode", leaveMode.value)
        }
        source?.let {
            addParam("source", source)
        }
        trackCode?.let {
            addParam("track_code", trackCode)
        }
    }

    fun groupsSendPayload(
        appId: Int,
        groupId: UserId,
        payload: String,
        time: Int,
        signature: String,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("groups.sendPayload", ::parseSendPayloadResponse).apply {
        // APP_ID_MIN and TIME_MIN are declared Long but app_id and time are Int, so both bounds
        // are narrowed; 0L becomes 0.
        addParam("app_id", appId, GroupsSendPayloadRestrictions.APP_ID_MIN.toInt())
        addParam("group_id", groupId, GroupsSendPayloadRestrictions.GROUP_ID_MIN)
        addParam("payload", payload)
        addParam("time", time, GroupsSendPayloadRestrictions.TIME_MIN.toInt())
        // The minimum and maximum length are both 64, so the only length these bounds allow is
        // exactly 64 characters.
        addParam("signature", signature, GroupsSendPayloadRestrictions.SIGNATURE_MIN_LENGTH, GroupsSendPayloadRestrictions.SIGNATURE_MAX_LENGTH)
    }

    private fun parseIsMemberResponse(reader: JsonReader): BaseBoolIntDto {
        // Generic type arguments are erased at runtime, so the parameterized type
        // RootResponseDto<BaseBoolIntDto> is built explicitly for Gson to deserialize the inner
        // response.
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, type).response
    }

    /**
     * Same pattern as the isMember parser, with BaseOkResponseDto as the inner type; the leave and
     * sendPayload parsers are identical to this one.
     */
    private fun parseJoinResponse(reader: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type).response
    }

    private fun parseLeaveResponse(reader: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type).response
    }

    private fun parseSendPayloadResponse(reader: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type).response
    }

    /**
     * Bounds passed alongside the isMember parameters; USER_ID_MIN is 0 while USER_IDS_MIN and
     * GROUP_ID_MIN are 1.
     */
    object GroupsIsMemberRestrictions {
        const val USER_ID_MIN: Long = 0L

        const val GROUP_ID_MIN: Int = 1

        const val USER_IDS_MIN: Long = 1L
    }

    object GroupsJoinRestrictions {
        const val GROUP_ID_MIN: Long = 1

    }

    object GroupsLeaveRestrictions {
        const val GROUP_ID_MIN: Long = 1

    }

    object GroupsSendPayloadRestrictions {
        const val APP_ID_MIN: Long = 0L

        const val GROUP_ID_MIN: Long = 1

        const val TIME_MIN: Long = 0L

        const val SIGNATURE_MAX_LENGTH: Int = 64

        const val SIGNATURE_MIN_LENGTH: Int = 64

    }
}
