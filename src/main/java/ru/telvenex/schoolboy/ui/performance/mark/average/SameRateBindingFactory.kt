/*
 * Inflates one avatar item's binding for the same-rating list without attaching it, since the
 * RecyclerView adds item views itself.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemPersonSameRateBinding

private object SameRateBindingFactory: Function2<LayoutInflater, ViewGroup, ItemPersonSameRateBinding> {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemPersonSameRateBinding =
        ItemPersonSameRateBinding.inflate(layoutInflater, parent, false)
}
