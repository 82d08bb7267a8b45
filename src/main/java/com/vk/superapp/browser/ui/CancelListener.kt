/*
 * Turns cancelling the bottom sheet into callback(false), so cancelling counts as a refusal.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData

internal class CancelListener(
    private val callback: (Boolean) -> Unit
) : WebAppBottomSheetData.OnCancelListener {
    override fun onCancel() = callback(false)
}
