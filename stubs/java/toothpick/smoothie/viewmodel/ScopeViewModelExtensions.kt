// Stand-in for Toothpick's smoothie-viewmodel (not served here): closes a scope when a ViewModelStoreOwner's ViewModels are cleared.
package toothpick.smoothie.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.io.Closeable
import toothpick.Scope
import toothpick.Toothpick

/** Held in the owner's ViewModelStore; clearing the store closes what it was given. */
internal class ScopeClosingViewModel : ViewModel()

fun Scope.closeOnViewModelCleared(owner: ViewModelStoreOwner): Scope {
    val scopeName = name
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ScopeClosingViewModel() as T
    }
    ViewModelProvider(owner, factory)["toothpick.scope:$scopeName", ScopeClosingViewModel::class.java]
        .addCloseable(Closeable { Toothpick.closeScope(scopeName) })
    return this
}
