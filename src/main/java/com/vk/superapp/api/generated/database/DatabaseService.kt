/*
 * Builds the database.getCities API request and decodes its reply. databaseGetCities creates an
 * InternalApiMethodCall tied to the private parser, adds only the non-null arguments, and returns
 * the call without running it. The parser reads the JSON through GsonHolder's Gson into a
 * RootResponseDto and hands back its inner response. DatabaseGetCitiesRestrictions holds, as Long
 * constants, the same numbers that are passed to addParam.
 */
package com.vk.superapp.api.generated.database

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface DatabaseService {
    fun databaseGetCities(
        countryId: Int? = null,
        regionId: Int? = null,
        q: String? = null,
        needAll: Boolean? = null,
        includeMemberCities: Boolean? = null,
        offset: Int? = null,
        count: Int? = null,
    ): ApiMethodCall<DatabaseGetCitiesResponseDto> {
        val apiCall = InternalApiMethodCall("database.getCities", ::parseDatabaseGetCitiesResponse)
        countryId?.also { apiCall.addParam("country_id", it, 0) }
        regionId?.also { apiCall.addParam("region_id", it, 0) }
        q?.also { apiCall.addParam("q", it) }
        if (needAll != null) {
         apiCall.addParam("need_all", needAll)
        }
        if (includeMemberCities != null) {
         apiCall.addParam("include_member_cities", includeMemberCities)
        }
        offset?.also { apiCall.addParam("offset", it, 0) }
        // count gets both 0 and 1000 as extra arguments, the same values as COUNT_MIN and
        // COUNT_MAX, while the other numeric parameters get only 0.
        count?.also { apiCall.addParam("count", it, 0, 1000) }
        return apiCall
    }

    private fun parseDatabaseGetCitiesResponse(reader: JsonReader): DatabaseGetCitiesResponseDto {
        // Gson needs the parameterized type here, because RootResponseDto::class.java alone loses
        // the generic argument to erasure.
        val rootType = TypeToken.getParameterized(RootResponseDto::class.java, DatabaseGetCitiesResponseDto::class.java).type
        val rootResponse: RootResponseDto<DatabaseGetCitiesResponseDto> = GsonHolder.gson.fromJson(reader, rootType)
        return rootResponse.response
    }

    object DatabaseGetCitiesRestrictions {
        const val COUNTRY_ID_MIN: Long = 0
        const val REGION_ID_MIN: Long = 0
        const val OFFSET_MIN: Long = 0
        const val COUNT_MIN: Long = 0
        const val COUNT_MAX: Long = 1000
    }
}
