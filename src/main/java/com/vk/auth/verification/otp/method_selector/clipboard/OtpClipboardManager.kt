/*
 * Reads one-time code candidates from the system clipboard and remembers the last value that was
 * handled, so the same text is not processed twice. The flow is to read with getCurrentClipboard,
 * check the result with isClipboardCouldBeProcessed, and record it with setLastCopiedClipboard.
 */
package com.vk.auth.verification.otp.method_selector.clipboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

class OtpClipboardManager(
    private val appContext: Context
) {

    /**
     * Null until setLastCopiedClipboard is first called, so before then any non-blank text passes
     * the check.
     */
    private var lastCopiedClipboard: String? = null

    fun getCurrentClipboard(): String? {
        try {
            val myClipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val hasPrimaryClip = myClipboard.hasPrimaryClip()
            val primaryClip = if (hasPrimaryClip) myClipboard.primaryClip else null
            // Only plain-text or HTML clips with at least one item count as text.
            val clipboardHasNonEmptyText = if (primaryClip == null) false else primaryClip.itemCount != 0 &&
                (primaryClip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true ||
                    primaryClip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true)
            if (clipboardHasNonEmptyText) {
                // Only the first item is used and all whitespace is removed, so "123 456\n"
                // becomes "123456".
                return primaryClip?.getItemAt(0)?.text?.toString()?.replace(Regex("\\s"), "")
            }
        } catch (e: Exception) {
            // Ignore
        }
        // Reached when there is no usable text or when reading throws.
        return null
    }

    fun isClipboardCouldBeProcessed(currentClipboard: String?) =
        currentClipboard != null && currentClipboard != lastCopiedClipboard && currentClipboard.isNotBlank()

    fun setLastCopiedClipboard(clipboard: String) {
        lastCopiedClipboard = clipboard
    }
}
