/*
 * A null toggle, or one whose enable isn't true, counts as disabled.
 */
@file:JvmName("TogglesExtKt")

package com.vk.toggle.extensions

import com.vk.toggle.FeatureManager

fun FeatureManager.Toggle?.isEnabled(): Boolean {
  return this?.enable == true
}
