/*
 * Holds the replaceable hooks behind the library's context lookup, context configuration,
 * component retrieval and dependency creation. Each hook is a mutable function-typed property
 * whose default is a private-constructor placeholder singleton, so a real function must be
 * assigned before the public API reaches it. For example, singleInstance passes its initializer to
 * diDependencySingleInstance. @PublishedApi lets public inline functions reference these internal
 * properties.
 */
@file:JvmName("DiInternalKt")

package com.vk.di.internal

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.vk.di.ComponentKey
import com.vk.di.api.ComponentConsumer
import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfiguration
import com.vk.di.dependency.DiDependency
import kotlin.reflect.KClass

// Реализации подставляются извне; до этого каждая заглушка бросает IllegalStateException.

@PublishedApi
internal var applicationDiContextImpl: (Application) -> DiContext = ApplicationDiContextPlaceholder.instance

@PublishedApi
internal var activityDiContextImpl: (ComponentActivity) -> DiContext = ActivityDiContextPlaceholder.instance

@PublishedApi
internal var activityRetainedDiContextImpl: (ComponentActivity) -> DiContext = ActivityRetainedDiContextPlaceholder.instance

@PublishedApi
internal var fragmentViewDiContextImpl: (Fragment) -> DiContext = FragmentViewDiContextPlaceholder.instance

@PublishedApi
internal var fragmentDiContextImpl: (Fragment) -> DiContext = FragmentDiContextPlaceholder.instance

@PublishedApi
internal var fragmentRetainedDiContextImpl: (Fragment) -> DiContext = FragmentRetainedDiContextPlaceholder.instance

@PublishedApi
internal var diContextConfigureImpl: (DiContext) -> DiContextConfiguration = DiContextConfigurePlaceholder.instance

@PublishedApi
internal var componentConsumerWeakRefDiContextImpl: (ComponentConsumer) -> DiContext = ComponentConsumerDiContextPlaceholder.instance

/**
 * componentKey is nullable. The result is typed only as DiComponent, whatever componentClass was
 * passed in.
 */
@PublishedApi
internal var diContextObtainComponentImpl: (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent = DiContextObtainComponentPlaceholder.instance

/**
 * Returns DiDependency<Any>. The public wrapper's cast to DiDependency<T> is unchecked because of
 * type erasure, so a mismatched value type fails only where the value is used.
 */
@PublishedApi
internal var diDependencyNewInstance: (() -> Any) -> DiDependency<Any> = DiDependencyNewInstancePlaceholder.instance

/**
 * Subject to the same unchecked cast to DiDependency<T> as diDependencyNewInstance.
 */
@PublishedApi
internal var diDependencySingleInstance: (() -> Any) -> DiDependency<Any> = DiDependencySingleInstancePlaceholder.instance
