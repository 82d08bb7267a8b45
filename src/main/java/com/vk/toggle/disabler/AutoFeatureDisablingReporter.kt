/*
 * Receives disabled features as a map of String keys to JSONObject.
 */
package com.vk.toggle.disabler

import org.json.JSONObject
import java.util.HashMap

interface AutoFeatureDisablingReporter {
    fun featuresDisabled(features: HashMap<String, JSONObject>)
}
