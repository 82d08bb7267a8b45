package ru.telvenex.schoolboy.ui.common.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A view-binding delegate for lists of [RecyclerItem]: it claims the rows of type [I] and inflates
 * with the binding's own three-argument inflate, never attaching to the parent.
 */
inline fun <reified I : RecyclerItem, V : ViewBinding> commonAdapterDelegate(
    noinline inflate: (LayoutInflater, ViewGroup, Boolean) -> V,
    noinline block: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<I, RecyclerItem, V>(
        { layoutInflater, parent -> inflate(layoutInflater, parent, false) },
        block = block,
    )
