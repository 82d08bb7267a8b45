/*
 * Opens the system contact picker from the command's activity with ACTION_PICK on the contacts
 * URI, under request code 21.
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent
import android.provider.ContactsContract

internal class OpenContactsPickAction(
    private val command: VkUiContactsCommand
) : () -> Unit {

    override fun invoke() {
        command.activity.startActivityForResult(
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
            21
        )
    }
}
