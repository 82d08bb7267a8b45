/*
 * Declares a set of feature switches, each returned as a SuperappFeature, some as properties and
 * some as no-argument functions. Callers read isFeatureAvailable, value or jsonValue on what an
 * implementation returns. None of the members has a default body, so every implementation must
 * supply all of them.
 */
package com.vk.superapp.bridges.features

interface SuperappBrowserFeaturesBridge {

    val appsOnboardingFeature: SuperappFeature

    fun canCreateVkRunNotification(): SuperappFeature

    val recommendationShowHint: SuperappFeature

    val addToProfileShowHint: SuperappFeature

    val showBadgesHint: SuperappFeature

    val paintFilterBitmaps: SuperappFeature

    val externalUrlMiniappsFeature: SuperappFeature

    val faveMiniAppFeature: SuperappFeature

    fun canFilterEmptySteps(): SuperappFeature

    val redesignSubscriptionBlockFeature: SuperappFeature

    val personalDiscountFeature: SuperappFeature

    val callsInMiniappsFeature: SuperappFeature

    val faveGameFeature: SuperappFeature

    fun getIsEmojiCompatEnabledFeature(): SuperappFeature

    val miniAppImFeatures: SuperappFeature

    val catalogNewPaginationFeature: SuperappFeature

    val erudaEnabledFeature: SuperappFeature

    val vkRunMassiveImportFeature: SuperappFeature

    val lottieSplashFeature: SuperappFeature

    val workoutDataByIntervalFeature: SuperappFeature

    val fixNotifyAppBackground: SuperappFeature

    val disableWebEmojisFeature: SuperappFeature

    fun useMlkitBarcodeScanning(): SuperappFeature
}
