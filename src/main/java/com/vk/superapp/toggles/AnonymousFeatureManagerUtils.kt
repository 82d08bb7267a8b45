/*
 * Initialises the anonymous feature manager at most once per process and triggers syncs of its
 * toggles. The first initOrSyncIfRequired call, on any instance, builds a config with a lazily
 * created preference-backed repository, initialises the manager and schedules an optional sync on
 * the computation executor. Later calls only sync, directly on the caller's thread. The
 * companion's clear and trySyncAfterLogout act on the manager taken from the global kit config and
 * do nothing before the kit is initialised.
 */
package com.vk.superapp.toggles

import android.content.Context
import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.SuperappConfig
import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.internal.storage.FeatureRepository
import java.util.concurrent.atomic.AtomicBoolean

internal class AnonymousFeatureManagerUtils(
    internal val context: Context,
    private val executorProvider: SuperappConfig.ExecutorProvider
) {

    fun initOrSyncIfRequired(
        anonymousFeatureSettings: SuperappConfig.AnonymousFeatureSettings,
        isSyncWithInit: Boolean
    ) {
        val anonymousFeatureManager = anonymousFeatureSettings.anonymousFeatureManager
        // The flag lives in the companion, so all instances share it; compareAndSet lets exactly
        // one caller run initialisation, even when calls are concurrent.
        if (initialized.compareAndSet(false, true)) {
            initFeatureManager(
                settings = anonymousFeatureSettings,
                manager = anonymousFeatureManager,
                utils = this,
                syncWithInit = isSyncWithInit
            )
        } else {
            if (isSyncWithInit) {
                anonymousFeatureManager.trySync(superappAuth.isLoggedIn())
            }
        }
    }

    /**
     * Always syncs as logged out, whatever the current auth state is.
     */
    fun trySync(anonymousFeatureSettings: SuperappConfig.AnonymousFeatureSettings) {
        anonymousFeatureSettings.anonymousFeatureManager.trySync(isLoggedIn = false)
    }

    companion object {

        private val initialized = AtomicBoolean(false)

        private fun initFeatureManager(
            settings: SuperappConfig.AnonymousFeatureSettings,
            manager: AnonymousFeatureManager,
            utils: AnonymousFeatureManagerUtils,
            syncWithInit: Boolean
        ) {
            manager.init(
                config = AnonymousFeatureManagerConfigFactory(
                    shouldPreloaded = settings.shouldPreloaded,
                    featuresProvider = settings.featuresProvider,
                    featureSourceProvider = { AnonymousFeatureMangerUpdateSource() }
                ).create(
                    storageRepositoryProvider = lazy {
                        // The repository is created on first access of the lazy value, opening
                        // private shared preferences under whatever name the repository asks for.
                        FeatureRepository.createPreferences { name ->
                            utils.context.getSharedPreferences(name, Context.MODE_PRIVATE)
                        }
                    },
                    manager = manager),
            )
            // Login state is read when the queued task runs, not at the time init is called.
            utils.executorProvider.computationExecutor.execute {
                trySyncOnInit(
                    syncWithInit = syncWithInit,
                    manager = manager
                )
            }
        }

        private fun trySyncOnInit(syncWithInit: Boolean, manager: AnonymousFeatureManager) {
            if (syncWithInit) {
                manager.trySync(isLoggedIn = superappAuth.isLoggedIn())
            }
        }

        fun clear() {
            if (SuperappKitCommon.isInitialized()) {
                SuperappKitCommon
                    .config
                    .anonymousFeatureSettings
                    .anonymousFeatureManager
                    .clearFeatures()
            }
        }

        fun trySyncAfterLogout() {
            if (SuperappKitCommon.isInitialized()) {
                SuperappKitCommon
                    .config
                    .anonymousFeatureSettings
                    .anonymousFeatureManager
                    .trySync(false)
            }
        }
    }
}
