/*
 * Holds one global session holder, and setHolderIfNull keeps only the first holder registered.
 */
package com.vk.superapp.browser.utils.stat

object SuperappMeasuringSessionHolderProvider {

    var holder: SuperappMeasuringSessionHolder? = null

    fun setHolderIfNull(newHolder: SuperappMeasuringSessionHolder) {
        if (holder == null) {
            holder = newHolder
        }
    }
}
