/*
 * Turns a click on the sheet's button into callback(true), reporting acceptance to the caller.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.bridges.dto.WebAppBottomSheetData

internal class AcceptClickListener(
    private val callback: (Boolean) -> Unit
) : WebAppBottomSheetData.OnButtonClickedListener {
    override fun onClicked() = callback(true)
}
