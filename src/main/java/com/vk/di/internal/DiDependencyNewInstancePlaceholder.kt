/*
 * Default value of diDependencyNewInstance, which DiComponent.newInstance forwards to. The
 * initializer is never run, and the call throws IllegalStateException.
 */
package com.vk.di.internal

import com.vk.di.dependency.DiDependency

internal class DiDependencyNewInstancePlaceholder private constructor() : (() -> Any) -> DiDependency<Any> {

    override fun invoke(initializer: () -> Any): DiDependency<Any> = error("Register implementation")

    companion object {

        val instance = DiDependencyNewInstancePlaceholder()
    }
}
