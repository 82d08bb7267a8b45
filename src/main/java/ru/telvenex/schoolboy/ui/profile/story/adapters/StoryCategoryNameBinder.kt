/*
 * Binds a filter category tab, showing the item's title and marking the button activated when the
 * item is selected.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemCategoryArchiveBinding
import ru.telvenex.schoolboy.domain.story.favorite.FilterCategoryEntity

internal class StoryCategoryNameBinder(
    private val adapterHolder: AdapterDelegateViewBindingViewHolder<FilterCategoryEntity, ItemCategoryArchiveBinding>,
    private val onClick: ((FilterCategoryEntity?) -> Unit)
) : Function1<List<Any>, Unit> {

    override fun invoke(payloads: List<Any>) {

        adapterHolder.binding.apply {

            tabButton.text = adapterHolder.item.title
            tabButton.isActivated = adapterHolder.item.isSelect

            tabButton.setOnClickListener {

                // An activated tab sends null and any other sends its item, so one button both
                // selects and deselects; isActivated is read at click time, not at bind time.
                onClick.invoke(if (tabButton.isActivated) null else adapterHolder.item)
            }
        }
    }
}
