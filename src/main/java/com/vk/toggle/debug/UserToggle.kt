/*
 * Copies a toggle into a user-override type; the companion acts as a UserToggleManager over
 * FeatureManager.
 */
package com.vk.toggle.debug

import com.vk.toggle.FeatureManager

class UserToggle(toggle: FeatureManager.Toggle) : FeatureManager.Toggle(toggle.key, toggle.enable, toggle.value) {

    companion object : UserToggleManager(FeatureManager)

}
