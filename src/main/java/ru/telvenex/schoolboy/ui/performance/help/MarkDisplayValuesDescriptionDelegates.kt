/*
 * Supplies three list delegates for a help screen explaining mark display values. Each delegate
 * claims only instances of its own type, so one mixed list of Any can hold all three kinds. Every
 * row shows the item's description string resource plus one extra view filled from another
 * resource id on the item.
 */
package ru.telvenex.schoolboy.ui.performance.help

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemMarkDisplaySymbolViewValueDescriptionBinding
import ru.telvenex.schoolboy.databinding.ItemMarkDisplayTextNonCenterValueDescriptionBinding
import ru.telvenex.schoolboy.databinding.ItemMarkDisplayValueDescriptionBinding
import ru.telvenex.schoolboy.domain.performance.MarkDisplaySymbolViewValues
import ru.telvenex.schoolboy.domain.performance.MarkDisplayTextNonCenterValues
import ru.telvenex.schoolboy.domain.performance.MarkDisplayValues

/**
 * Row for text values: the short code symbol is looked up as a string resource next to the
 * description.
 */
fun markDisplayTextValuesDescriptionDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkDisplayValues, Any, ItemMarkDisplayValueDescriptionBinding>(
        { layoutInflater, parent -> ItemMarkDisplayValueDescriptionBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is MarkDisplayValues }
    ) {
        bind {
            // description and codeSymbol are resource ids, resolved each time the row is rebound.
            binding.markDisplayValueDescription.setText(getString(item.description))
            binding.markDisplayValueShortDescription.setText(getString(item.codeSymbol))
        }
    }

fun markDisplaySymbolViewValuesDescriptionDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkDisplaySymbolViewValues, Any, ItemMarkDisplaySymbolViewValueDescriptionBinding>(
        { layoutInflater, parent -> ItemMarkDisplaySymbolViewValueDescriptionBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is MarkDisplaySymbolViewValues }
    ) {
        bind {
            binding.markDisplayValueDescription.setText(getString(item.description))
            // The symbol is drawn as the view's background rather than as text, taken from the
            // viewSymbol drawable resource.
            binding.markWhitePointView.setBackground(getDrawable(item.viewSymbol))
        }
    }

fun markDisplayTextNonCenterValuesDescriptionDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<MarkDisplayTextNonCenterValues, Any, ItemMarkDisplayTextNonCenterValueDescriptionBinding>(
        { layoutInflater, parent -> ItemMarkDisplayTextNonCenterValueDescriptionBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is MarkDisplayTextNonCenterValues }
    ) {
        bind {
            binding.markDisplayValueDescription.setText(getString(item.description))
            // The textNonCenter string resource fills the weight text view.
            binding.markWeightTextView.setText(getString(item.textNonCenter))
        }
    }
