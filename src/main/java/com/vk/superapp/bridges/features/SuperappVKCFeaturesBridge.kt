/*
 * Declares two feature switches, and the security one defaults to available.
 */
package com.vk.superapp.bridges.features

interface SuperappVKCFeaturesBridge {

    fun profileDashboardFeature(): SuperappFeature

    fun securityInfoFeature(): SuperappFeature = SuperappFeature.from(true)
}
