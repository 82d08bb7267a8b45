/*
 * Creates a fresh DiContextConfigurationImpl bound to the given context; it is installed as the
 * configure hook.
 */
package com.vk.di

import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfigurationImpl

internal object DiContextConfigurationFactory : (DiContext) -> DiContextConfigurationImpl {
    override fun invoke(diContext: DiContext): DiContextConfigurationImpl =
        DiContextConfigurationImpl(diContext)
}
