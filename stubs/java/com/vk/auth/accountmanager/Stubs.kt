// Stand-in for VK SDK classes not in the tree (package com.vk.auth.accountmanager): called members only.
package com.vk.auth.accountmanager

import com.vk.dto.common.id.UserId
import java.util.concurrent.ConcurrentHashMap

/** One signed-in account as the account manager keeps it. */
data class AccountManagerData(
    val uid: UserId,
    val name: String,
    val accessToken: String,
    val secret: String?,
    val expiresInSec: Int,
    val trustedHash: String?,
    val createdMs: Long,
    val ordinal: Int,
    val exchangeToken: String,
) {
    val username: String get() = name
}

/** The device's accounts of this app; the stand-in keeps them in memory for the process. */
interface AccountManagerRepository {
    fun getAllAccounts(): List<AccountManagerData>
    fun getAccountData(uid: UserId): AccountManagerData?
    /** The system account the data was stored under; the in-memory stand-in keeps none. */
    fun addAccountToAccountManager(data: AccountManagerData): android.accounts.Account?
    fun updateData(data: AccountManagerData): android.accounts.Account?
    fun clearAccount(uid: UserId)
    val contextProvider: () -> android.content.Context
}

private object InMemoryAccountManagerRepository : AccountManagerRepository {
    private val accounts = ConcurrentHashMap<UserId, AccountManagerData>()

    override fun getAllAccounts(): List<AccountManagerData> = accounts.values.toList()

    override fun getAccountData(uid: UserId): AccountManagerData? = accounts[uid]

    override fun addAccountToAccountManager(data: AccountManagerData): android.accounts.Account? {
        accounts[data.uid] = data
        return null
    }

    override fun updateData(data: AccountManagerData): android.accounts.Account? {
        accounts[data.uid] = data
        return null
    }

    override val contextProvider: () -> android.content.Context = { com.vk.auth.internal.AuthLibBridge.appContext }

    override fun clearAccount(uid: UserId) {
        accounts.remove(uid)
    }
}

class AccountManagerFactory {
    /** Every caller gets the same store, whatever config it passes. */
    fun repository(config: Any? = null): AccountManagerRepository = InMemoryAccountManagerRepository
}

/** The service the system account manager binds for this app's VK accounts; the stand-in keeps none there. */
class VkAccountAuthenticatorService : android.app.Service() {
    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null
}
