/*
 * Default value of componentConsumerWeakRefDiContextImpl. Each call throws IllegalStateException,
 * so a consumer gets no DiContext until the hook is reassigned.
 */
package com.vk.di.internal

import com.vk.di.api.ComponentConsumer
import com.vk.di.context.DiContext

internal class ComponentConsumerDiContextPlaceholder private constructor() : (ComponentConsumer) -> DiContext {

    override fun invoke(consumer: ComponentConsumer): DiContext = error("Register implementation")

    companion object {

        val instance = ComponentConsumerDiContextPlaceholder()
    }
}
