/*
 * Assembles a toggle manager config from settings fixed at construction plus per-call inputs.
 * create calls featuresProvider with the given manager on every call, while the update-source
 * provider is handed on as a function rather than called here.
 */
package com.vk.superapp.toggles

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager
import com.vk.toggle.internal.storage.FeatureRepository

internal class AnonymousFeatureManagerConfigFactory(
    private val shouldPreloaded: Boolean,
    private val featuresProvider: (ToggleManager) -> FeatureSet,
    private val featureSourceProvider: () -> FeatureManager.FeatureUpdateSource
) {

    fun create(storageRepositoryProvider: Lazy<FeatureRepository>, manager: ToggleManager): ToggleManager.Config {
        return ToggleManager.Config(
            repositoryProvider = storageRepositoryProvider,
            shouldPreloaded = shouldPreloaded,
            features = featuresProvider(manager),
            featuresProvider = featureSourceProvider
        )
    }
}
