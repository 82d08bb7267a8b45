/*
 * Supplies lazy ViewModel delegates for fragments and activities that build each ViewModel from a
 * Toothpick scope opened under a named parent scope. The store and creation extras come from the
 * fragment or activity, so the ViewModel is kept in its own store. Each delegate's factory opens
 * the parent and child scopes and may configure the child, through a Scope callback or a module
 * built from a lambda. It then ties the scope's closing to a lifecycle event and resolves the
 * requested class from the child scope.
 */
package ru.telvenex.schoolboy.di.factory

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.lifecycle.closeOnDestroy
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

inline fun <reified VM : ViewModel> Fragment.viewModels(
    parentScope: String,
    scope: String,
    noinline onScopeConfigure: (Scope) -> Unit = {},
): Lazy<VM> {
    // The producer is read only when the lazy value is first accessed, so the fragment need not be
    // attached when the delegate is declared.
    val ownerProducer = { this@viewModels }

    return createViewModelLazy(
        viewModelClass = VM::class,
        storeProducer = { ownerProducer().viewModelStore },
        extrasProducer = {
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // openScopes returns the last scope named, opened as a child of the first; for
                    // example, openScopes("app", "screen") yields "screen" under "app".
                    val newScope = Toothpick.openScopes(parentScope, scope)
                    // Configure the scope only the first time it is opened
                    if (!Toothpick.isScopeOpen(newScope)) {
                        onScopeConfigure(newScope)
                        // The scope's lifetime follows this fragment's ViewModel being cleared,
                        // not the fragment's view.
                        newScope.closeOnViewModelCleared(this@viewModels)
                    }
                    // Resolution starts in the child scope, so bindings added during configuration
                    // and those inherited from the parent are both visible.
                    return newScope.getInstance(modelClass)
                }
            }
        },
    )
}

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    parentScope: String,
    scope: String,
    noinline onScopeConfigure: (Scope) -> Unit = {},
): Lazy<VM> {
    return ViewModelLazy(
        viewModelClass = VM::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val newScope = Toothpick.openScopes(parentScope, scope)
                    // Configure the scope only the first time it is opened
                    if (!Toothpick.isScopeOpen(newScope)) {
                        onScopeConfigure(newScope)
                        // Unlike the fragment variants, the scope closes with the activity's
                        // destroy event.
                        newScope.closeOnDestroy(this@viewModels)
                    }
                    return newScope.getInstance(modelClass)
                }
            }
        },
        extrasProducer = { defaultViewModelCreationExtras },
    )
}

/**
 * Instead of a Scope callback, this takes a Module-builder lambda for the new scope.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelsAssisted(
    parentScope: String,
    newScope: String,
    noinline configureNewScope: Module.() -> Unit = {},
): Lazy<VM> {
    val ownerProducer = { this@viewModelsAssisted }

    return createViewModelLazy(
        viewModelClass = VM::class,
        storeProducer = { ownerProducer().viewModelStore },
        extrasProducer = {
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val scope = Toothpick.openScopes(parentScope, newScope)
                    // Install the module only the first time the scope is opened
                    if (!Toothpick.isScopeOpen(scope)) {
                        scope.installModules(object : Module() {
                            init {
                                // The lambda runs with the anonymous module as receiver, so
                                // binding calls inside it register on that module before
                                // installation.
                                configureNewScope()
                            }
                        })
                        scope.closeOnViewModelCleared(this@viewModelsAssisted)
                    }
                    return scope.getInstance(modelClass)
                }
            }
        },
    )
}
