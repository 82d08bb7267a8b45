/*
 * Both functions fetch the activity's DiContextViewModel and create a DiContextImpl in it only on
 * the first call; later calls return the stored one. The view model outlives configuration
 * changes, so the two variants differ in when their context is cleared. The owner variant clears
 * and nulls its context on the activity's onDestroy, so each new activity instance builds a fresh
 * context. The retained variant hands the view model a callback that clears the context, so it
 * lives as long as the view model.
 */
@file:JvmName("ActivityDiContextExtKt")

package com.vk.di.context

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

/**
 * Привязка диКонтекста к активити.
 */
fun ComponentActivity.diContextImpl(diContextFactory: () -> DiContextImpl): DiContext {
    val activityViewModel = ViewModelProvider(this, DiContextViewModelFactory())
        .get(DiContextViewModel::class.java)
    if (activityViewModel.ownerDiContext == null) {
        activityViewModel.ownerDiContext = diContextFactory()
        // One observer is added per created context, because the observer nulls the field and the
        // next instance takes this branch again.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    activityViewModel.ownerDiContext!!.apply {
                        onCleared()
                        activityViewModel.ownerDiContext = null
                    }
                }
            }
        )
    }
    return activityViewModel.ownerDiContext!!
}

/**
 * Привязка диКонтекста к ViewModel'и активити вне зависимости от поворота экрана.
 */
fun ComponentActivity.retainedDiContextImpl(diContextFactory: () -> DiContextImpl): DiContext {
    val activityViewModel = ViewModelProvider(this, DiContextViewModelFactory())
        .get(DiContextViewModel::class.java)
    if (activityViewModel.retainedDiContext == null) {
        activityViewModel.retainedDiContext = diContextFactory()
        // The callback calls onCleared on the context but leaves the field set.
        activityViewModel.onClearedCallback = {
            activityViewModel.retainedDiContext!!.onCleared()
        }
    }
    return activityViewModel.retainedDiContext!!
}
