/*
 * Default value of diContextConfigureImpl. Every call throws IllegalStateException and returns no
 * DiContextConfiguration until the hook is reassigned.
 */
package com.vk.di.internal

import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfiguration

internal class DiContextConfigurePlaceholder private constructor() : (DiContext) -> DiContextConfiguration {

    override fun invoke(diContext: DiContext): DiContextConfiguration = error("Register implementation")

    companion object {

        val instance = DiContextConfigurePlaceholder()
    }
}
