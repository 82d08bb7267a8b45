/*
 * Declares the toggle manager's contract: syncing supported toggles with no argument, from a ready
 * response or from an Observable task, querying and observing whether a feature is enabled,
 * reporting feature use, reading the version, and switching the priority storage or storage name.
 */
package com.vk.toggle.internal

import com.vk.toggle.FeatureManager
import com.vk.toggle.internal.storage.PriorityFeatureStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface ToggleManagerInterface {

  fun canSync(): Boolean

  fun changePriorityFeatureStorage(storage: PriorityFeatureStorage?)

  fun initialSync(): Boolean

  fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean

  fun isInitialSyncRequired(): Boolean

  fun isSynced(): Boolean

  fun observeIsFeatureEnabled(type: FeatureManager.FeatureType): Observable<Boolean>

  fun observeTogglesEvents(): Observable<TogglesEvent>

  fun onStorageNameChanged(storageName: String)

  fun reportFeatureUsed(type: FeatureManager.FeatureType)

  fun reportFeatureUsedList(types: List<FeatureManager.FeatureType>)

  /**
   * Callback form of observeTogglesEvents; the returned Disposable is what a caller disposes to
   * stop receiving callbacks.
   */
  @Deprecated("use observeTogglesEvents() instead", ReplaceWith("observeTogglesEvents()"))
  fun subscribe(
    success: () -> Unit,
    error: (() -> Unit)? = null
  ): Disposable

  fun supportedToggles(): FeatureManager.SupportedToggles

  fun sync()

  fun sync(response: FeatureManager.SupportedToggles)

  fun sync(task: Observable<FeatureManager.SupportedToggles>)

  fun version(): Int
}
