/*
 * Builds the call for the money.getAuthData API method by pairing the method name with a parser.
 * The parser reads the JSON reply as a RootResponseDto envelope and returns only its response
 * field.
 */
package com.vk.superapp.api.generated.money

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface MoneyService {
    fun moneyGetAuthData(): ApiMethodCall<MoneyGetAuthDataResponseDto> {
        return InternalApiMethodCall(
            "money.getAuthData",
            ::parseMoneyGetAuthDataResponse
        )
    }

    private fun parseMoneyGetAuthDataResponse(reader: JsonReader): MoneyGetAuthDataResponseDto {
        // The parameterized type gives Gson the envelope's inner type, which type erasure would
        // otherwise hide.
        val type = TypeToken.getParameterized(RootResponseDto::class.java, MoneyGetAuthDataResponseDto::class.java).type
        val root = GsonHolder.gson.fromJson<RootResponseDto<MoneyGetAuthDataResponseDto>>(reader, type)
        return root.response
    }
}
