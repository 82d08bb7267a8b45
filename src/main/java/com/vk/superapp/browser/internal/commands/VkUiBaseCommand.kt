/*
 * Base for bridge commands: initialize wires in the bridge and permissions handler, and subclasses
 * implement execute and may override the activity and permission result hooks, which do nothing by
 * default.
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.js.bridge.events.BaseEvent

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal abstract class VkUiBaseCommand {

    internal var analytics: VkAppsAnalytics? = null
    internal var bridge: JsVkBrowserCoreBridge? = null
    internal var permissionsHandler: VkUiPermissionsHandler? = null

    /**
     * Read through the bridge's presenter and view on every access, so it is null until initialize
     * runs or while no view is present.
     */
    val disposables: CompositeDisposable?
        get() = bridge?.getPresenter()?.view?.disposables

    fun initialize(bridge: JsVkBrowserCoreBridge, permissionsHandler: VkUiPermissionsHandler) {
        this.bridge = bridge
        this.permissionsHandler = permissionsHandler
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) = Unit

    open fun execute(data: BaseEvent.Parameters) = Unit

    abstract fun execute(data: String? = null)
}
