@file:JvmName("DiContextKt")

package com.vk.di.context

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.vk.di.api.ComponentConsumer
import com.vk.di.internal.activityDiContextImpl
import com.vk.di.internal.activityRetainedDiContextImpl
import com.vk.di.internal.applicationDiContextImpl
import com.vk.di.internal.componentConsumerWeakRefDiContextImpl
import com.vk.di.internal.fragmentDiContextImpl
import com.vk.di.internal.fragmentRetainedDiContextImpl
import com.vk.di.internal.fragmentViewDiContextImpl

/**
 * Экстеншен для приложения.
 */
val Application.diContext: DiContext
    get() {
        // Each accessor hands out the narrow DiContext, so callers cannot reach the lookup
        // methods.
        return applicationDiContextImpl(this)
    }

/**
 * Экстеншен для активити, сохраняемый при пересоздании активити.
 */
val ComponentActivity.retainedDiContext: DiContext
    get() {
        // Survives activity recreation, unlike diContext, which is rebuilt after each onDestroy.
        return activityRetainedDiContextImpl(this)
    }

/**
 * Экстеншен для поэкранного контекста.
 */
val Fragment.viewDiContext: DiContext
    get() {
        // Per-screen context of the fragment.
        return fragmentViewDiContextImpl(this)
    }

/**
 * Экстеншен для [ComponentConsumer] со слабой ссылкой.
 */
val ComponentConsumer.weakRefDiContext: DiContext
    get() {
        // Held through a weak reference to the consumer.
        return componentConsumerWeakRefDiContextImpl(this)
    }

/**
 * Экстеншен для активити.
 */
val ComponentActivity.diContext: DiContext
    get() {
        return activityDiContextImpl(this)
    }

/**
 * Экстеншен для фрагмента с привязкой к активити.
 */
val Fragment.retainedDiContext: DiContext
    get() {
        // Stays with the activity, not the fragment instance.
        return fragmentRetainedDiContextImpl(this)
    }

/**
 * Экстеншен для фрагмента.
 */
val Fragment.diContext: DiContext
    get() {
        return fragmentDiContextImpl(this)
    }
