/*
 * Default value of applicationDiContextImpl. It fails with IllegalStateException, so the hook must
 * be reassigned before an Application context is requested.
 */
package com.vk.di.internal

import android.app.Application
import com.vk.di.context.DiContext

internal class ApplicationDiContextPlaceholder private constructor() : (Application) -> DiContext {

    override fun invoke(application: Application): DiContext = error("Register implementation")

    companion object {

        val instance = ApplicationDiContextPlaceholder()
    }
}
