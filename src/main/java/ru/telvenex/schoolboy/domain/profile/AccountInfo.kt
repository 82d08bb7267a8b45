package ru.telvenex.schoolboy.domain.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the accounts kept on the device. An account without a refresh token has been signed out;
 * currentProfile marks the account in use.
 */
@Parcelize
data class AccountInfo(
    val id: String,
    val fullName: String?,
    val titleClass: String?,
    val photoProfile: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val currentProfile: Boolean = false,
) : Parcelable
