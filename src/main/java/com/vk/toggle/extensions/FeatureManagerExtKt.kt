/*
 * Emits whether a feature is enabled once the manager is known to be synced, either at
 * subscription or on a sync-completed event.
 */
@file:JvmName("FeatureManagerExtKt")

package com.vk.toggle.extensions

import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.TogglesEvent
import io.reactivex.rxjava3.core.Observable

fun FeatureManager.observeFeatureEnabledSafe(type: FeatureManager.FeatureType): Observable<Boolean> {
  // Every value after the first true is also true, so distinctUntilChanged passes at most one true
  // and a false isSynced is filtered out.
  return observeTogglesEvents()
    .ofType(TogglesEvent.SyncCompleted::class.java)
    .map(SyncCompletedToTrue)
    .mergeWith(Observable.fromCallable { isSynced() })
    .distinctUntilChanged()
    .filter(SyncedFilter)
    .map { isFeatureEnabled(type) }
}
