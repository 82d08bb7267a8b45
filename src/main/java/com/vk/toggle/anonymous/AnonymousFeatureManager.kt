package com.vk.toggle.anonymous

import android.text.TextUtils
import com.vk.toggle.internal.ToggleManager

/**
 * Менеджер для работы с аномным стораджом.
 * Синк доступен только для не авторизованных пользователей, если не задан ignoreLoggedInState.
 */
class AnonymousFeatureManager(private val ignoreLoggedInState: Boolean) : ToggleManager() {

    @Synchronized
    override fun init(config: Config) {
        // Дефолтный стораж, если не задан.
        if (TextUtils.isEmpty(config.storageName)) {
            // An empty or null storageName falls back to the anonymous storage, so this manager
            // does not share the default storage name with the logged-in manager.
            super.init(config.copy(storageName = DEFAULT_ANONYMOUS_STORAGE_NAME))
        } else {
            super.init(config.copy())
        }
    }

    fun trySync(isLoggedIn: Boolean) {
        // Sync runs only when the parent allows it and the user is anonymous, unless
        // ignoreLoggedInState lifts the login check.
        if (canSync() && (ignoreLoggedInState || !isLoggedIn)) {
            sync()
        }
    }

    companion object {
        const val DEFAULT_ANONYMOUS_STORAGE_NAME = "anonymous"
    }

}
