/*
 * Identity predicate that lets only true values through a filter.
 */
package com.vk.toggle.extensions

internal object SyncedFilter : (Boolean) -> Boolean {
  override fun invoke(synced: Boolean): Boolean {
    return synced
  }
}
