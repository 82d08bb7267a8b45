/*
 * Converts between session objects and SQLite rows. Only Session.Authorized and
 * Session.Authenticated.Exchange are handled, and each session extension throws
 * IllegalArgumentException for any other LongLiveSession. toTableName picks the table and
 * toContentValues fills its columns. The Cursor readers rebuild an access token and user data from
 * whatever row the caller has positioned the cursor on.
 */
package com.vk.superapp.sessionmanagment.impl.data

import android.content.ContentValues
import android.database.Cursor
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId
import com.vk.superapp.sessionmanagment.api.domain.LongLiveSession
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.UserData

/**
 * An Authorized alias joins the user id, token.createdMs and "AT", e.g. createdMs 1000 gives
 * "<userId>_1000_AT". An Exchange alias is just "<userId>_ET", so two exchange sessions for one
 * user share an alias, while authorized ones differ by creation time.
 */
internal fun LongLiveSession.alias(): String {
    return when (this) {
        is Session.Authorized -> "${userData.userId}_${token.createdMs}_AT"
        is Session.Authenticated.Exchange -> "${userData.userId}_ET"
        else -> throw IllegalArgumentException()
    }
}

/**
 * Returns a copy where only the token's value changes; the other token fields and the user data
 * are kept.
 */
internal fun LongLiveSession.replaceToken(value: String): LongLiveSession {
    return when (this) {
        is Session.Authorized -> copy(token = token.copy(value = value))
        is Session.Authenticated.Exchange -> copy(token = token.copy(value = value))
        else -> throw IllegalArgumentException()
    }
}

internal fun LongLiveSession.toContentValues(): ContentValues {
    val values = ContentValues()
    when (this) {
        is Session.Authorized -> {
            // session
            values.put("token_value", token.value)
            values.put("expires_in_sec", token.expiresInSec)
            values.put("created_ms", token.createdMs)
            // When webviewToken is null these four puts store SQL NULL, which toAccessToken later
            // reads as "no webview token".
            values.put("webview_access_token", token.webviewToken?.webviewAccessToken)
            values.put("webview_refresh_token", token.webviewToken?.webviewRefreshToken)
            values.put("webview_access_token_expired", token.webviewToken?.webviewExpired)
            values.put("webview_refresh_token_expired", token.webviewToken?.webviewRefreshTokenExpired)
            // user data
            values.put("user_id", userData.userId.value)
            values.put("first_name", userData.firstName)
            values.put("last_name", userData.lastName)
            values.put("email", userData.email)
            values.put("phone", userData.phone)
            values.put("avatar", userData.avatar)
            values.put("profile_type", userData.profileType.code)
            // Only Authorized rows carry user_state and token metadata; Exchange rows store just
            // the token value and user data.
            values.put("user_state", userState.value)
        }
        is Session.Authenticated.Exchange -> {
            // session
            values.put("token_value", token.value)
            // user data
            values.put("user_id", userData.userId.value)
            values.put("first_name", userData.firstName)
            values.put("last_name", userData.lastName)
            values.put("email", userData.email)
            values.put("phone", userData.phone)
            values.put("avatar", userData.avatar)
            // The profile type is stored as its numeric code; toUserData maps it back with
            // findByCode.
            values.put("profile_type", userData.profileType.code)
        }
        else -> throw IllegalArgumentException()
    }
    return values
}

internal fun LongLiveSession.toTableName(): String {
    return when (this) {
        is Session.Authorized -> "sessions_authorized"
        is Session.Authenticated.Exchange -> "sessions_exchange"
        else -> throw IllegalArgumentException()
    }
}

internal fun Cursor.toAccessToken(): Token.AccessToken {
    // token_value must be non-null; a SQL NULL here makes !! throw NullPointerException.
    val value = getString(getColumnIndexOrThrow("token_value"))!!
    val expiresInSec = getInt(getColumnIndexOrThrow("expires_in_sec"))
    val createdMs = getLong(getColumnIndexOrThrow("created_ms"))
    val webviewAccessToken = getString(getColumnIndexOrThrow("webview_access_token"))
    val webviewRefreshToken = getString(getColumnIndexOrThrow("webview_refresh_token"))
    // Both expiry ints are read even when the row has no webview token, and are then discarded.
    val webviewExpired = getInt(getColumnIndexOrThrow("webview_access_token_expired"))
    val webviewRefreshTokenExpired = getInt(getColumnIndexOrThrow("webview_refresh_token_expired"))
    return Token.AccessToken(
        value = value,
        expiresInSec = expiresInSec,
        createdMs = createdMs,
        webviewToken = if (webviewAccessToken != null) {
            Token.AccessToken.WebviewToken(
                webviewAccessToken = webviewAccessToken,
                webviewRefreshToken = webviewRefreshToken,
                webviewExpired = webviewExpired,
                webviewRefreshTokenExpired = webviewRefreshTokenExpired,
            )
        } else {
            null
        }
    )
}

internal fun Cursor.toUserData(): UserData {
    // Only user_id and profile_type are read back. The name, email, phone and avatar written by
    // toContentValues are left to the UserData constructor.
    val userId = getLong(getColumnIndexOrThrow("user_id"))
    val userProfileType = getInt(getColumnIndexOrThrow("profile_type"))
    return UserData(
        userId = UserId(value = userId),
        profileType = AccountProfileType.findByCode(userProfileType) ?: AccountProfileType.NORMAL
    )
}
