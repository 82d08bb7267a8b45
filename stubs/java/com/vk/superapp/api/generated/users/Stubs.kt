// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.users): called members only.
package com.vk.superapp.api.generated.users

import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersSearchResponseDto
import com.vk.api.generated.users.dto.UsersSearchSexDto
import com.vk.api.generated.users.dto.UsersSearchStatusDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the users.* methods; parameters left null are not sent. */
interface UsersService {
    fun usersGet(
        userIds: List<UserId>? = null,
        fields: List<UsersFieldsDto>? = null,
    ): ApiMethodCall<List<UsersUserFullDto>> = rootCall<List<UsersUserFullDto>>("users.get").apply {
        userIds?.also { addParam("user_ids", it) }
        fields?.also { addParam("fields", it.map(UsersFieldsDto::value)) }
    }

    fun usersSearch(
        q: String? = null,
        count: Int? = null,
        offset: Int? = null,
        fields: List<UsersFieldsDto>? = null,
        cityId: Int? = null,
        countryId: Int? = null,
        sex: UsersSearchSexDto? = null,
        status: UsersSearchStatusDto? = null,
        ageFrom: Int? = null,
        ageTo: Int? = null,
        ref: String? = null,
    ): ApiMethodCall<UsersSearchResponseDto> = rootCall<UsersSearchResponseDto>("users.search").apply {
        addParam("q", q)
        count?.also { addParam("count", it) }
        offset?.also { addParam("offset", it) }
        fields?.also { addParam("fields", it.map(UsersFieldsDto::value)) }
        cityId?.also { addParam("city_id", it) }
        countryId?.also { addParam("country_id", it) }
        sex?.also { addParam("sex", it.value) }
        status?.also { addParam("status", it.value) }
        ageFrom?.also { addParam("age_from", it) }
        ageTo?.also { addParam("age_to", it) }
        addParam("ref", ref)
    }
}

fun UsersService(): UsersService = object : UsersService {}
