/*
 * Declares the contract for WebView file picking, from the chooser request WebChromeClient hands
 * over, through intent or URI launches, to camera results.
 */
package com.vk.superapp.bridges.browser

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

interface VkWebFileChooser {

	fun show(
		filePathCallback: ValueCallback<Array<Uri>?>?,
		fileChooserParams: WebChromeClient.FileChooserParams
	)

	fun reset()

	fun open(intent: Intent, hasResult: Boolean, onResult: (Uri) -> Unit)

	fun open(uri: Uri, hasResult: Boolean, onResult: (Uri) -> Unit)

	/**
	 * The data Intent is nullable, so a camera result can arrive without any Intent.
	 */
	fun openCameraResult(code: Int, hasResult: Boolean, data: Intent?)

	fun isCameraRequest(code: Int): Boolean
}
