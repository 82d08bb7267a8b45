/*
 * Inflates the poll option button row binding from a supplied inflater and parent.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.telvenex.schoolboy.databinding.ItemButtonPollBinding

internal object SurveyBinder :
    (LayoutInflater, ViewGroup) -> ItemButtonPollBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemButtonPollBinding {
        // The row is not attached here; the list attaches it later, and the parent only gives
        // layout parameters.
        return ItemButtonPollBinding.inflate(layoutInflater, parent, false)
    }
}
