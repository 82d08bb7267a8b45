package com.vk.superapp.browser.internal.delegates

import android.content.Intent

/**
 * Интерфейс работы с WebView с фокусом на возможность запроса и перехвата контактов.
 */
interface VkUiVkPayView : VkUiView {
    /**
     * The name differs from the file's own comment above: this type does not declare a separate
     * contacts-intercept method, only openContacts.
     */
    fun openContacts()
    fun setPayToken(token: String)
    fun requestContactsPermission(grantCallback: (() -> Unit)? = null)
    /**
     * data defaults to null, so a result code can be returned without an Intent.
     */
    fun finishWithResult(resultCode: Int, data: Intent? = null)

    interface Presenter : VkUiView.Presenter {
        fun setPayToken(token: String)
        fun openContacts()
        // Narrowed to VkUiVkPayView so the presenter reaches contacts and pay-token methods
        // directly.
        override val view: VkUiVkPayView
    }
}
