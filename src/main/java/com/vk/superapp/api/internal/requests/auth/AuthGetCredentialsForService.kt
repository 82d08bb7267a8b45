package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Получить данные пользователя из приложения
 *
 * @param uuid UUID
 * @param timestamp Временная метка
 * @param appId Id приложения
 * @param packageName Имя пакета приложения
 * @param digestHash Хэш подписи приложения
 * @param sdkApiVersion Версия SDK
 * @param clientDeviceId Id устройства клиента
 * @param clientExternalDeviceId Внешний id устройства клиента
 *
 * @see WebApiRequest
 * @see RegistrationStatParamsFactory
 *
 * @return Короткие данные пользователя
 */
class AuthGetCredentialsForService
constructor(
    uuid: String,
    timestamp: Long,
    appId: Int,
    packageName: String,
    digestHash: String,
    sdkApiVersion: String?,
    clientDeviceId: String?,
    clientExternalDeviceId: String?
) : WebApiRequest<List<VkAuthServiceCredentials>>("auth.getCredentialsForService") {

    // Uuid, timestamp, app id, package and digest hash are required strings or numbers, while the
    // SDK version and both device ids are nullable.
    init {
        param("uuid", uuid)
        param("timestamp", timestamp)
        param("app_id", appId)
        param("package", packageName)
        param("digest_hash", digestHash)
        param("v_sdk", sdkApiVersion)
        param("client_device_id", clientDeviceId)
        param("client_external_device_id", clientExternalDeviceId)
        // Analytic parameters are added last through param, so a key matching an earlier name
        // reaches the same parameter call again.
        RegistrationStatParamsFactory().getAnalyticParams().forEach { (key, value) ->
            param(key, value)
        }
    }

    override fun parse(responseJson: JSONObject): List<VkAuthServiceCredentials> {
        // Here "response" itself is the array, unlike AuthGetCredentialsForApp, where tokens sit
        // inside a "response" object. A missing array yields an empty list.
        val ja = responseJson.optJSONArray("response")
        return ja?.let {
            // Non-object entries are skipped. For example, an array of three items with one string
            // gives two credentials.
            List(
                size = it.length(),
                init = { i -> it.optJSONObject(i)?.let { obj -> VkAuthServiceCredentials.parse(obj) } }
            ).filterNotNull()
        } ?: emptyList()
    }

}
