/*
 * Hands OpenContactsPickAction to ThreadUtils.runUiThread, so the picker starts on the UI thread
 * whichever thread calls this.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.core.utils.ThreadUtils

internal class OpenContactsUiAction(
    private val command: VkUiContactsCommand
) : () -> Unit {

    override fun invoke() {
        ThreadUtils.runUiThread(runnableBlock = OpenContactsPickAction(command))
    }
}
