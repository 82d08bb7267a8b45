// Stand-in for VK SDK classes not in the tree (package com.vk.toggle): called members only.
package com.vk.toggle

import com.vk.toggle.internal.ToggleManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The app-wide toggle manager.
 */
object FeatureManager : ToggleManager() {

    open class Toggle @JvmOverloads constructor(
        val key: String,
        val enable: Boolean = false,
        val value: String? = null
    ) {
        override fun toString(): String = "Toggle(key=$key, enable=$enable, value=$value)"
    }

    interface FeatureType {
        val key: String

        fun hasFeatureEnabled(): Boolean

        fun observeFeatureEnabled(): Observable<Boolean>
    }

    class SupportedToggles(val version: Int, val toggles: List<Toggle>)

    interface FeatureUpdateSource {
        fun getUpdates(features: SupportedToggles): Observable<SupportedToggles>

        fun reportFeatureUsed(type: FeatureType): Completable

        fun reportFeatureUsedList(types: List<FeatureType>): Completable

        /** Clears what the source keeps; a source that keeps nothing has nothing to clear. */
        fun reset() = Unit
    }
}
