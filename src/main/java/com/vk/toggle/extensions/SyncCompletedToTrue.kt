/*
 * Maps any sync-completed event to true, meaning the manager is synced.
 */
package com.vk.toggle.extensions

import com.vk.toggle.internal.TogglesEvent

internal object SyncCompletedToTrue : (TogglesEvent.SyncCompleted) -> Boolean {
  override fun invoke(p1: TogglesEvent.SyncCompleted): Boolean {
    return true
  }
}
