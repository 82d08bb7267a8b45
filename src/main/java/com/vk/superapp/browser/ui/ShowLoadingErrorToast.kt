package com.vk.superapp.browser.ui

import android.widget.Toast
import com.vk.superapp.browser.R

/**
 * Shows the app loading error toast when loading fails.
 */
private class ShowLoadingErrorToast(val view: VkBrowserView) : Function1<Throwable, Unit> {
    /**
     * Ignores the throwable's type and message and always shows the same short generic loading
     * error.
     */
    override fun invoke(th: Throwable) {
        Toast.makeText(
            view.context,
            R.string.vk_apps_loading_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
