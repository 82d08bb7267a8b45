/*
 * Deferred phone-field edit that deletes count characters at startIndex, then inserts the first
 * endIndex characters of insertedDigits there.
 */
package com.vk.auth.ui

internal class PhoneTextReplacement(
    private val view: VkAuthPhoneView,
    private val startIndex: Int,
    private val count: Int,
    private val insertedDigits: String,
    private val endIndex: Int
) : () -> Unit {

    override fun invoke() {
        view.editText.text.delete(startIndex, startIndex + count)
        view.editText.text.insert(
            startIndex,
            insertedDigits.substring(0, endIndex)
        )
    }
}
