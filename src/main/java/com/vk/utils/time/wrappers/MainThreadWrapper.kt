/*
 * Relays each resolver callback to the delegate by posting it to a main-looper handler, so the
 * delegate always runs later on the main thread and never inline.
 */
package com.vk.utils.time.wrappers

import android.os.Handler
import android.os.Looper
import com.vk.utils.time.ServerTimeResolver

internal class MainThreadWrapper(private val delegate: ServerTimeResolver.Callback) : ServerTimeResolver.Callback {
    private val handler = Handler(Looper.getMainLooper())

    override fun onTimeResolvingSuccess(time: Long) {
        handler.post { delegate.onTimeResolvingSuccess(time) }
    }

    override fun onTimeResolvingFailed() {
        handler.post { delegate.onTimeResolvingFailed() }
    }
}
