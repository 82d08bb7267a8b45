/*
 * Turns a click on the sheet's button into callback(false), reporting refusal to the caller.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData

internal class DenyClickListener(
    private val callback: (Boolean) -> Unit
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() = callback(false)
}
