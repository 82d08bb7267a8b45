// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.auth): called members only.
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage
import com.vk.dto.common.id.UserId

/** The signed-in user's token as kept in the API config's storage. */
class VKAccessToken(
    val userId: UserId,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int,
    val createdMs: Long,
) {
    /** A token with no expiry stays valid; otherwise it lasts expiresInSec from createdMs. */
    val isValid: Boolean
        get() = accessToken.isNotEmpty() &&
            (expiresInSec <= 0 || createdMs + expiresInSec * 1000L > System.currentTimeMillis())

    fun save(storage: VKKeyValueStorage) {
        storage.put(KEY_USER_ID, userId.value.toString())
        storage.put(KEY_ACCESS_TOKEN, accessToken)
        if (secret != null) storage.put(KEY_SECRET, secret) else storage.remove(KEY_SECRET)
        storage.put(KEY_EXPIRES_IN, expiresInSec.toString())
        storage.put(KEY_CREATED, createdMs.toString())
    }

    companion object {
        private const val KEY_USER_ID = "vk_user_id"
        private const val KEY_ACCESS_TOKEN = "vk_access_token"
        private const val KEY_SECRET = "vk_secret"
        private const val KEY_EXPIRES_IN = "vk_expires_in"
        private const val KEY_CREATED = "vk_created"

        @JvmStatic
        fun restore(storage: VKKeyValueStorage): VKAccessToken? {
            val token = storage.get(KEY_ACCESS_TOKEN) ?: return null
            val userId = storage.get(KEY_USER_ID)?.toLongOrNull() ?: return null
            return VKAccessToken(
                UserId(userId),
                token,
                storage.get(KEY_SECRET),
                storage.get(KEY_EXPIRES_IN)?.toIntOrNull() ?: 0,
                storage.get(KEY_CREATED)?.toLongOrNull() ?: 0L,
            )
        }

        @JvmStatic
        fun remove(storage: VKKeyValueStorage) {
            listOf(KEY_USER_ID, KEY_ACCESS_TOKEN, KEY_SECRET, KEY_EXPIRES_IN, KEY_CREATED)
                .forEach(storage::remove)
        }
    }
}

/** The kind of account a token belongs to, stored by its code. */
enum class AccountProfileType(val code: Int) {
    NORMAL(0),
    EDU(1);

    companion object {
        @JvmStatic
        fun findByCode(code: Int?): AccountProfileType? = values().firstOrNull { it.code == code }
    }
}
