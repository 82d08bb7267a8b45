package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.util.toJson
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

private const val MAX_ACCOUNTS = 5
private const val NO_ACCOUNTS = "[]"

/**
 * The accounts signed in on this device, at most five, each with its own tokens. One of them is
 * the current account, whose tokens the session uses.
 */
class AccountRepository @Inject constructor(
    private val oauthRepository: OAuthRepository,
    private val profileRepository: ProfileRepository,
    private val academicTermRepository: AcademicTermRepository,
    private val localStorage: LocalStorage,
    private val widgetDataProvider: WidgetDataProvider,
    private val widgetScheduleDataProvider: WidgetScheduleDataProvider
) {
    /**
     * Starts from the stored list, or from an empty JSON list when nothing is stored.
     */
    private val _accountsFlow = MutableStateFlow(localStorage.dataAccounts ?: NO_ACCOUNTS)

    /**
     * The stored accounts as a JSON list of AccountInfo.
     */
    val accountsFlow: StateFlow<String> get() = _accountsFlow

    /**
     * One buffer slot lets a single result be emitted without waiting for a collector to take it.
     */
    val phoneEditedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Null, not zero, when no list has ever been stored.
     */
    val countAccounts: Int?
        get() = readAccounts()?.size

    /**
     * Learns the signed-in user and keeps them as the current account, in place of an earlier
     * entry of the same user. When five accounts are stored, the oldest other one makes room.
     */
    suspend fun loadUserId() {
        profileRepository.loadUserId()
        profileRepository.loadProfile()
        val profile = profileRepository.getProfileFlow().first()
        // Without a stored profile id, nothing is saved.
        val userId = localStorage.idProfile ?: return
        val others = (readAccounts() ?: emptyList()).filter { it.id != userId }
            .map { it.copy(currentProfile = false) }
        val account = AccountInfo(
            id = userId,
            fullName = listOfNotNull(profile.lastName, profile.firstName).joinToString(" "),
            titleClass = profile.studyClass?.title,
            photoProfile = profile.profilePhoto,
            accessToken = oauthRepository.getAccessToken(),
            refreshToken = localStorage.refreshToken,
            currentProfile = true
        )
        // The new account goes first, so the oldest entries sit at the end. take(4) caps the total
        // at five: with five others stored, the last one is dropped.
        saveAccounts(listOf(account) + others.take(MAX_ACCOUNTS - 1))
    }

    /**
     * Makes the given account the current one. An account without tokens cannot be entered.
     */
    fun changeAccount(accountInfo: AccountInfo): Boolean {
        val accessToken = accountInfo.accessToken ?: return false
        val refreshToken = accountInfo.refreshToken ?: return false
        // The tokens of the account being left are captured here, before changeToken replaces
        // them.
        val accounts = readAccounts()?.map { keepSession(it) } ?: return false
        // Caches are cleared before the tokens change, so the next account never sees data loaded
        // for the previous one.
        onSessionChanged()
        oauthRepository.changeToken(accessToken, refreshToken)
        localStorage.idProfile = accountInfo.id
        saveAccounts(accounts.map { it.copy(currentProfile = it.id == accountInfo.id) })
        widgetDataProvider.broadcastUpdateWidget()
        widgetScheduleDataProvider.broadcastUpdateWidget()
        return true
    }

    /**
     * After the current account is gone, the first remaining one that is still signed in takes
     * its place.
     */
    fun restoreTokenFromLocalStorage() {
        // Accounts without a refresh token are skipped. If none is left, the session stays as it
        // is.
        readAccounts()?.firstOrNull { it.refreshToken != null }?.let { changeAccount(it) }
    }

    fun deleteAccount(id: String) {
        val accounts = readAccounts() ?: return
        saveAccounts(accounts.filter { it.id != id })
        // The session only switches when the deleted entry was the current account.
        if (accounts.any { it.id == id && it.currentProfile }) restoreTokenFromLocalStorage()
    }

    fun deleteCurrentAccount() {
        val accounts = readAccounts() ?: return
        // Only the stored list changes here. The session's tokens and idProfile are left
        // untouched.
        saveAccounts(accounts.filter { !it.currentProfile })
    }

    suspend fun editPhone(phone: String) {
        phoneEditedFlow.emit(profileRepository.editPhone(phone))
    }

    /**
     * The current account takes along the tokens the session has now, which a refresh may have
     * changed.
     */
    private fun keepSession(account: AccountInfo) = if (account.currentProfile) {
        account.copy(accessToken = oauthRepository.getAccessToken(), refreshToken = localStorage.refreshToken)
    } else account

    /**
     * What was loaded for the account being left is dropped before its tokens go.
     */
    private fun onSessionChanged() {
        profileRepository.clearCache()
        academicTermRepository.clearCache()
    }

    private fun readAccounts(): List<AccountInfo>? =
        localStorage.dataAccounts?.let { defaultGson.fromJson<List<AccountInfo>>(it) }

    private fun saveAccounts(accounts: List<AccountInfo>) {
        val json = accounts.toJson()
        localStorage.dataAccounts = json
        _accountsFlow.value = json
    }
}
