/*
 * Supplies toggle updates for anonymous users. It requests the current values of the supported
 * toggle keys from the account API and maps the response back into toggle objects, while the
 * usage-report methods send nothing.
 */
package com.vk.superapp.toggles

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import com.vk.toggle.FeatureManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.random.Random

internal class AnonymousFeatureMangerUpdateSource: FeatureManager.FeatureUpdateSource {

    /**
     * Each result gets a random version rather than one from the server, so the versions of
     * successive fetches have no order relative to each other.
     */
    override fun getUpdates(features: FeatureManager.SupportedToggles): Observable<FeatureManager.SupportedToggles> = superappApi.account
        .getTogglesAnonym(toggles = features.toggles.map(FeatureManager.Toggle::key))
        .toObservable()
        .map { apiToggles ->
            FeatureManager.SupportedToggles(
                version = Random.nextInt(),
                toggles = apiToggles.toggles.map { apiToggle ->
                    FeatureManager.Toggle(
                        apiToggle.name,
                        apiToggle.enabled,
                        apiToggle.value
                    )
                }
            )
        }

    /**
     * Completes immediately and logs an error each time it is subscribed.
     */
    override fun reportFeatureUsed(type: FeatureManager.FeatureType): Completable = Completable.complete().doOnSubscribe {
        WebLogger.e(
            "Toggle tracking is not implemented for anonymous users."
        )
    }

    override fun reportFeatureUsedList(types: List<FeatureManager.FeatureType>): Completable = Completable.complete().doOnSubscribe {
        WebLogger.e(
            "Toggle tracking is not implemented for anonymous users."
        )
    }
}
