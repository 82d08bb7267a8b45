/*
 * Builds the ItemRateThreePokeBinding used for the hidden-element row, from an inflater and the
 * parent list view.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.telvenex.schoolboy.databinding.ItemRateThreePokeBinding

internal object HiddenElementBinding
    : (@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards ItemRateThreePokeBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemRateThreePokeBinding {
        // The row is not attached here; the list adds it itself.
        return ItemRateThreePokeBinding.inflate(layoutInflater, parent, false)

    }
}
