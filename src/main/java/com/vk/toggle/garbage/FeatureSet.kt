/*
 * Describes a group of feature keys; by default each key maps to a toggle built from its key
 * alone, and clear and debugNotify do nothing.
 */
package com.vk.toggle.garbage

import com.vk.toggle.FeatureManager

interface FeatureSet {

  val keys: List<String>

  fun getSupportedFeatures(): List<String> = keys.toList()

  fun getDefaultFeatures(): Map<String, FeatureManager.Toggle> {
    return keys.associateWith { FeatureManager.Toggle(it) }
  }

  fun clear() {}

  fun debugNotify() {}
}
