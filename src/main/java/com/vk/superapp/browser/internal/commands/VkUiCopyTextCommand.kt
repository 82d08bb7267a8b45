/*
 * Handles the copy-text bridge call: it puts the payload's text on the system clipboard as plain
 * text and then reports success to the web bridge.
 */
package com.vk.superapp.browser.internal.commands

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

internal class VkUiCopyTextCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        // optString gives an empty string instead of throwing when the text key is missing.
        val text = JSONObject(data).optString("text")

        val clipboard = SuperappBrowserCore.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("Text", text)
        clipboard.setPrimaryClip(clip)
        bridge?.sendEventSuccess(JsApiMethodType.COPY_TEXT, BaseWebBridge.createSuccessData())
    }
}
