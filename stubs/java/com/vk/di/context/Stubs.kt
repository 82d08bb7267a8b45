// Stand-in for VK SDK classes not in the tree (package com.vk.di.context): called members only.
package com.vk.di.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vk.di.ObtainComponent
import com.vk.di.api.ComponentConsumer
import java.util.WeakHashMap

/**
 * Holds the contexts of an activity or fragment across configuration changes.
 */
class DiContextViewModel : ViewModel() {
    var ownerDiContext: DiContextImpl? = null
    var retainedDiContext: DiContextImpl? = null
    var viewDiContext: DiContextImpl? = null
    var onClearedCallback: (() -> Unit)? = null

    public override fun onCleared() {
        onClearedCallback?.invoke()
    }
}

class DiContextViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DiContextViewModel() as T
}

/**
 * One context per component consumer, held only while the consumer lives.
 */
class WeakRefDiContextStorage(
    private val applicationDiContext: ApplicationDiContext,
    private val obtainComponentHolder: ObtainComponent,
) {
    private val contexts = WeakHashMap<ComponentConsumer, DiContextImpl>()

    @Synchronized
    fun getContextFor(consumer: ComponentConsumer): DiContext =
        contexts.getOrPut(consumer) { DiContextImpl(applicationDiContext, obtainComponentHolder) }
}

private fun Fragment.diContextViewModel(): DiContextViewModel =
    ViewModelProvider(this, DiContextViewModelFactory()).get(DiContextViewModel::class.java)

/**
 * A context that lives until the fragment is destroyed.
 */
fun Fragment.diContextImpl(diContextFactory: () -> DiContextImpl): DiContext {
    val viewModel = diContextViewModel()
    if (viewModel.ownerDiContext == null) {
        viewModel.ownerDiContext = diContextFactory()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.ownerDiContext?.onCleared()
                viewModel.ownerDiContext = null
            }
        })
    }
    return viewModel.ownerDiContext!!
}

/**
 * A context that outlives configuration changes of the fragment.
 */
fun Fragment.retainedDiContextImpl(diContextFactory: () -> DiContextImpl): DiContext {
    val viewModel = diContextViewModel()
    if (viewModel.retainedDiContext == null) {
        viewModel.retainedDiContext = diContextFactory()
        viewModel.onClearedCallback = { viewModel.retainedDiContext?.onCleared() }
    }
    return viewModel.retainedDiContext!!
}

/**
 * A context that lives as long as the fragment's view.
 */
fun Fragment.viewDiContextImpl(diContextFactory: () -> DiContextImpl): DiContext {
    val viewModel = diContextViewModel()
    if (viewModel.viewDiContext == null) {
        viewModel.viewDiContext = diContextFactory()
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.viewDiContext?.onCleared()
                viewModel.viewDiContext = null
            }
        })
    }
    return viewModel.viewDiContext!!
}
