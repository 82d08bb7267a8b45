/*
 * Sits between the profile screens and AccountRepository: it forwards account switching, deletion,
 * token restore, user id loading and phone edits, and re-exposes the repository's flows. Its only
 * state of its own is actionFlow, which holds the actions offered for the chosen account.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.repository.AccountRepository
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.ActionDialog

/**
 * The accounts kept on the device (up to five): switching, adding, deleting and signing out of
 * them. The list is passed around as JSON text of List<AccountInfo>.
 */
class AccountInteractor @Inject constructor(
    private val accountRepository: AccountRepository
) {
    /**
     * Starts as null, so getAction emits nothing until loadAction runs. A StateFlow skips a value
     * equal to the current one, so repeating the same choice emits once.
     */
    private val actionFlow = MutableStateFlow<List<ActionDialog>?>(null)

    /**
     * JSON text of the stored accounts, read straight from the repository.
     */
    val accountsFlow: StateFlow<String>
        get() = accountRepository.accountsFlow

    /**
     * Number of stored accounts, null when none was ever stored.
     */
    val countAccounts: Int?
        get() = accountRepository.countAccounts

    /**
     * Makes [accountInfo] the account in use.
     */
    fun changeAccount(accountInfo: AccountInfo): Boolean =
        accountRepository.changeAccount(accountInfo)

    /**
     * Suspends until the repository finishes deleting the account with this id.
     */
    suspend fun deleteAccount(id: String) {
        accountRepository.deleteAccount(id)
    }

    /**
     * Drops the account in use; the next stored account, if any, takes its place.
     */
    fun deleteCurrentAccount() {
        accountRepository.deleteCurrentAccount()
    }

    /**
     * Puts the tokens of the account in use back as the session tokens.
     */
    fun restoreTokenFromLocalStorage() {
        accountRepository.restoreTokenFromLocalStorage()
    }

    suspend fun loadUserId() {
        accountRepository.loadUserId()
    }

    /**
     * filterNotNull hides the initial null, so collectors see only lists set by loadAction.
     */
    fun getAction(): Flow<List<ActionDialog>> = actionFlow.filterNotNull()

    /**
     * The account in use can only be deleted; another one can also be entered.
     */
    fun loadAction(currentProfile: Boolean) {
        // For example, loadAction(false) yields Enter then Delete, and loadAction(true) yields
        // Delete alone.
        actionFlow.value = if (currentProfile) {
            listOf(ActionDialog.Delete)
        } else {
            listOf(ActionDialog.Enter, ActionDialog.Delete)
        }
    }

    /**
     * The result arrives on phoneEditedFlow: true when the number was saved.
     */
    suspend fun editPhone(phoneNumber: String) {
        accountRepository.editPhone(phoneNumber)
    }

    /**
     * The flow comes from the repository, so editPhone's outcome is observed here, not returned by
     * the call.
     */
    val phoneEditedFlow: Flow<Boolean>
        get() = accountRepository.phoneEditedFlow
}
