/*
 * Declares the dependency-injection component exposing the multi-account router, repository and
 * analytics, plus a factory for a placeholder implementation.
 */
package com.vk.superapp.multiaccount.api

import com.vk.di.component.ApplicationPermanentDiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentProvider

interface MultiAccountComponent : ApplicationPermanentDiComponent {

    val router: MultiAccountRouter

    val repository: MultiAccountRepository

    val analytics: MultiAccountAnalytics

    companion object {
        /**
         * Each read builds a new factory, and each createComponent call ignores its provider and
         * returns a new Stub whose properties are the matching STUB objects.
         */
        val STUB_FACTORY: DiComponentFactory<MultiAccountComponent>
            get() = object : DiComponentFactory<MultiAccountComponent> {
                override fun createComponent(provider: DiComponentProvider): MultiAccountComponent = Stub()
            }

        private class Stub : MultiAccountComponent {

            override val router: MultiAccountRouter = MultiAccountRouter.STUB

            override val repository: MultiAccountRepository = MultiAccountRepository.STUB

            override val analytics: MultiAccountAnalytics = MultiAccountAnalytics.STUB
        }
    }
}
