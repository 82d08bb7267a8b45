/*
 * Initializes injectors with delegates built from one shared provider, which also becomes their
 * lock for injectWith.
 */
package com.vk.di.api

class InjectorsRegistrar<Provider : ComponentConsumerHolder>(
    private val provider: Provider
) {
    fun <D : InjectorDelegate> register(
        injector: Injector<D>,
        reg: Provider.() -> D
    ): InjectorsRegistrar<Provider> {
        injector.init(provider.reg(), provider)
        return this
    }
}
