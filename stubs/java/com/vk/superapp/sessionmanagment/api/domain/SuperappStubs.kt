// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.sessionmanagment.api.domain): called members only.
package com.vk.superapp.sessionmanagment.api.domain

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository

class SessionManagementApi(
    loadRepository: SessionReadOnlyRepository,
    writeRepository: SessionWriteOnlyRepository,
    val statInteractor: SessionStatInteractor,
) {
    val readOnlyRepository: SessionReadOnlyRepository = loadRepository
    val writeOnlyRepository: SessionWriteOnlyRepository = writeRepository
}

sealed interface Token {
    val value: String

    data class AccessToken(
        override val value: String,
        val expiresInSec: Int,
        val createdMs: Long,
        val webviewToken: WebviewToken?,
    ) : Token {
        data class WebviewToken(
            val webviewAccessToken: String,
            val webviewRefreshToken: String?,
            val webviewExpired: Int,
            val webviewRefreshTokenExpired: Int,
        )
    }

    data class ExchangeToken(override val value: String) : Token

    data class AnonymousToken(override val value: String, val nonceLifeTime: Int) : Token {
        val expireTime: Int get() = nonceLifeTime
    }
}

data class UserData(
    val userId: UserId,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val profileType: AccountProfileType = AccountProfileType.NORMAL,
)

enum class UserState(val value: String) {
    NORMAL("normal"),
    BANNED("banned");

    companion object {
        fun findByValue(value: String?): UserState? = values().firstOrNull { it.value == value }
    }
}

/** A session kept in the database: it has a user and a token that outlives the process. */
sealed interface LongLiveSession {
    val token: Token
    val userData: UserData
}

sealed class Session {
    data class Anonymous(val token: Token.AnonymousToken) : Session()

    data class Authorized(
        override val token: Token.AccessToken,
        override val userData: UserData,
        val state: UserState,
    ) : Session(), LongLiveSession {
        val userState: UserState get() = state
    }

    sealed class Authenticated : Session() {
        data class Exchange(
            override val token: Token.ExchangeToken,
            override val userData: UserData,
        ) : Authenticated(), LongLiveSession

        object Silent : Authenticated()
    }
}
