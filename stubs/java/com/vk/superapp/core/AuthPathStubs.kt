// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core): called members only.
package com.vk.superapp.core

import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SuperappConfig {
    /** The host app's name, VK app id and version, as the kit reports them. */
    class AppInfo(
        val appName: String,
        val appId: String,
        val appVersion: String,
    )

    /** Executors for the kit's background work. */
    class ExecutorProvider(val computationExecutor: Executor = Executors.newCachedThreadPool())

    /** The feature toggles that hold before sign-in, and how they are set up. */
    class AnonymousFeatureSettings(
        val anonymousFeatureManager: AnonymousFeatureManager,
        val shouldPreloaded: Boolean = false,
        val featuresProvider: (ToggleManager) -> FeatureSet,
    )

    /** The service groups of the host app by service name. */
    interface ServiceGroupMapProvider {
        val serviceGroups: Map<String, String>?
    }
}
