/*
 * Builds a store.getReplenishBalanceLink call whose parser reads the JSON envelope through Gson
 * with a TypeToken and returns only its response field, untyped as Any.
 */
package com.vk.superapp.api.generated.store

import com.google.gson.reflect.TypeToken
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface StoreService {
    fun storeGetReplenishBalanceLink(noInapp: Boolean? = null): ApiMethodCall<Any> = InternalApiMethodCall(
        methodName = "store.getReplenishBalanceLink",
        responseParser = { reader ->
            val typeInfo = object : TypeToken<RootResponseDto<Any>>() {}
            val responseType = typeInfo.type
            GsonHolder.gson.fromJson<RootResponseDto<Any>>(reader, responseType).response
        },
    ).apply {
        // A null noInapp adds no no_inapp parameter at all, rather than sending false.
        noInapp?.let { addParam("no_inapp", it) }
    }
}
