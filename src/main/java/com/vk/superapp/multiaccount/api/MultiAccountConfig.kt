package com.vk.superapp.multiaccount.api

data class MultiAccountConfig(
    val isActiveUserPushesOnly: () -> Boolean, // Информирует о возможности пушей только для выбранного аккаунта
    val maxUsers: Int,
    val multiAccountInfoUpdater: MultiAccountInfoUpdater = MultiAccountInfoUpdater()
) {
    companion object {
        /**
         * The default allows pushes for the selected account only and caps accounts at 3.
         */
        val DEFAULT = MultiAccountConfig({ true }, 3)
    }
}
