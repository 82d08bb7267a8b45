// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.exchange2): called members only.
package com.vk.auth.init.exchange2

/** The list of accounts of the exchange-login screen. */
object ExchangeUserAdapter {
    interface AdapterCallback {
        fun onNewAcc()
    }
}
