/*
 * Inflates an ItemProfileServicesBinding for a Service row, passing false so the view is not
 * attached to parent, which the RecyclerView does itself.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemProfileServicesBinding

internal object ServiceDelegateBindingFactory : Function2<LayoutInflater, ViewGroup, ItemProfileServicesBinding> {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ItemProfileServicesBinding.inflate(layoutInflater, parent, false)
}
