/*
 * Supplies the app and SDK identity fields that SakStepEventBuilder copies into session items.
 */
package com.vk.stat.sak.model.builders

internal data class SuperappStatConfig(
    val sakVersion: String,
    val packageName: String,
    val appId: Int,
    val deviceId: String,
    val userIdProvider: () -> Long
)
