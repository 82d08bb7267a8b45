/*
 * Builds a RecyclerView adapter delegate that shows each PromoMenu entry as a row with a text
 * label and reports taps through onClick.
 */
package ru.telvenex.schoolboy.ui.profile.service

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemPromoMenuBinding
import ru.telvenex.schoolboy.domain.profile.PromoMenu

fun promoMenuDelegate(
    onClick: (PromoMenu) -> Unit,
) =
    adapterDelegateViewBinding<PromoMenu, Any, ItemPromoMenuBinding>(
        { layoutInflater, root -> ItemPromoMenuBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ ->
            item is PromoMenu
        }
    ) {
        // The listener is attached once per created holder and reads item at tap time, so it
        // reports whichever entry was bound last.
        binding.root.setOnClickListener {
            onClick.invoke(item)
        }

        bind {
            // This when has no else branch, so it must cover every PromoMenu case; adding a case
            // requires a label here.
            binding.actionPromoButton.text = when (item) {
                PromoMenu.Terms -> getString(R.string.terms)
                PromoMenu.FAQ -> getString(R.string.faq)
                PromoMenu.EditPhone -> getString(R.string.to_change_number)
                PromoMenu.Conditions -> getString(R.string.terms_conditions)
            }
        }
    }
