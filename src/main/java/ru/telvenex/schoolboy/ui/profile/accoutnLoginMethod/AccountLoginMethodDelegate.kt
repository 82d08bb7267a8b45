/*
 * Adapter delegate that shows each AuthorizationMethodType in a List<Any> as a row titled by its
 * titleId string resource and reports taps through onClick.
 */
package ru.telvenex.schoolboy.ui.profile.accoutnLoginMethod

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemAccountLogindMethodViewBinding
import ru.telvenex.schoolboy.domain.AuthorizationMethodType

fun accountLoginMethodDelegate(onClick: (AuthorizationMethodType) -> Unit): AdapterDelegate<List<Any>> {

    return adapterDelegateViewBinding<AuthorizationMethodType, Any, ItemAccountLogindMethodViewBinding>(
        { layoutInflater, parent ->
            ItemAccountLogindMethodViewBinding.inflate(layoutInflater, parent, false)
        }
    ) {

        // Attached once per view holder; item is read on click, so a recycled row reports the
        // method it currently shows.
        binding.root.setOnClickListener { onClick(item) }

        bind {
            binding.nameTextView.text = context.getString(item.titleId)
        }
    }
}
