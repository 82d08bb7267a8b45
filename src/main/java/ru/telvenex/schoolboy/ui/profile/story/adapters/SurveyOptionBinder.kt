/*
 * Binds one poll option into a toggle-button row. The selected flag decides whether the check icon
 * shows and whether the button is checked, and the title is the button text in both states. A
 * click first reports the option id and then passes the row's binding to the state callback. Each
 * bind also registers a StoryObserver, wrapping a SurveyEnabledSetter for this binding, on the
 * poll LiveData, tied to the given lifecycle owner.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.View
import android.widget.ToggleButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemButtonPollBinding
import ru.telvenex.schoolboy.domain.story.widget.PollOptionEntity

internal class SurveyOptionBinder(

    private val holder: AdapterDelegateViewBindingViewHolder<PollOptionEntity, ItemButtonPollBinding>,

    private val havePoll: LiveData<Boolean>,

    private val viewLifecycleOwner: LifecycleOwner,

    private val onClick: (Int) -> Unit,

    private val stateSend: (ItemButtonPollBinding) -> Unit

) : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) {
        with(holder.binding) {

            if (holder.item.selected) {
                // The check icon is shown only here; unselected rows hide it.
                oKeyIcon.visibility = View.VISIBLE
                // Giving textOn and textOff the same title keeps the ToggleButton from swapping to
                // other labels when its checked state changes.
                buttonStory.textOn = holder.item.title
                buttonStory.textOff = holder.item.title
                buttonStory.isChecked = true

            } else {
                oKeyIcon.visibility = View.GONE
                val icon: ToggleButton = buttonStory
                icon.textOff = holder.item.title
                icon.textOn = holder.item.title
                icon.isChecked = false
            }
            buttonStory.text = holder.item.title
            buttonStory.textSize = 16f
            buttonStory.isAllCaps = false
            buttonStory.setOnClickListener {
                onClick(holder.item.id.toInt())
                // stateSend runs after onClick and receives this row's binding.
                stateSend(holder.binding)
            }
            // Disables the option once a poll answer exists
            havePoll.observe(viewLifecycleOwner, StoryObserver(SurveyEnabledSetter(this)))

        }
    }
}
