/*
 * Exposes one module-wide RxBus that carries account data change events.
 */
package com.vk.auth.main

import com.vk.rx.RxBus

private val accountDataChangeBus = RxBus<VkAccountDataChanged>()

/**
 * Every call returns that same bus instance.
 */
fun getVkChangeAccountDataBus() = accountDataChangeBus
