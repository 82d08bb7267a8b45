/*
 * Gives two ways to get a VKApiManager: Config wraps a supplied config in a new
 * ExternalApiManager, while Manager returns whatever its factory yields.
 */
package com.vk.superapp.core.api

import com.vk.api.external.ExternalApiManager
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager

sealed class ApiProvider {

    abstract fun provide(): VKApiManager

    class Config(
        private val provider: () -> VKApiConfig,
        private val options: (VKApiManager) -> Unit = {}
    ) : ApiProvider() {

        // Each call builds a fresh manager and runs options on it before returning it.
        override fun provide(): VKApiManager {
            val manager = ExternalApiManager(provider.invoke())
            options.invoke(manager)
            return manager
        }
    }

    class Manager(
        private val provider: () -> VKApiManager
    ) : ApiProvider() {

        /**
         * Nothing is cached, so the factory runs on every call.
         */
        override fun provide(): VKApiManager {
            return provider.invoke()
        }
    }
}
