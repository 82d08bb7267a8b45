/*
 * Concatenates the keys of several feature sets once at construction, duplicates kept, and
 * forwards clear and debugNotify to each set in turn.
 */
package com.vk.toggle.garbage

class CombinedFeatureSet(private vararg val featureSets: FeatureSet) : FeatureSet {
  override val keys = arrayListOf<String>()

  init {
    featureSets.forEach { keys.addAll(it.keys) }
  }

  override fun clear() {
    featureSets.forEach { it.clear() }
  }

  override fun debugNotify() {
    featureSets.forEach { it.debugNotify() }
  }
}
