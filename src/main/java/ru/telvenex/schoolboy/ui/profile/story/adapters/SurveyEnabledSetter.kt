/*
 * Sets the poll button's enabled state to the inverse of the received flag, so true disables it
 * and false enables it.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.databinding.ItemButtonPollBinding

internal class SurveyEnabledSetter(
    private val binding: ItemButtonPollBinding
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        binding.buttonStory.isEnabled = !b
    }
}
