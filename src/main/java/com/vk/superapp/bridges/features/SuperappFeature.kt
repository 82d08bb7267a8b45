/*
 * Models one feature switch whose members all default to absent or off, with two factories that
 * override only availability.
 */
package com.vk.superapp.bridges.features

import org.json.JSONObject

interface SuperappFeature {
    val value: String? get() = null

    val jsonValue: JSONObject? get() = null

    val isFeatureAvailable: Boolean get() = false

    companion object {
        fun from(available: Boolean) = object : SuperappFeature {
            override val isFeatureAvailable: Boolean = available
        }

        /**
         * Calls the lambda again on every read, unlike the Boolean overload, which fixes the
         * answer when the object is created.
         */
        fun from(valueGetter: () -> Boolean) = object : SuperappFeature {
            override val isFeatureAvailable: Boolean get() = valueGetter.invoke()
        }
    }
}
