// Stand-in for VK SDK classes not in the tree (package com.vk.search.view): called members only.
package com.vk.search.view

import android.content.Intent
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.vk.rx.RxBus
import com.vk.search.VkEventPeopleParamsUpdated
import com.vk.search.models.VkPeopleSearchParams

/** Edits the age range of the given parameters in its view; apply publishes them. */
class VkPeopleSearchParamsView(
    private val params: VkPeopleSearchParams,
    fragment: Fragment,
) {
    private val context = fragment.requireContext()
    private val ageFrom = ageField(params.ageFrom)
    private val ageTo = ageField(params.ageTo)

    val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(ageFrom)
        addView(ageTo)
    }

    private fun ageField(value: Int) = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        if (value > 0) setText(value.toString())
    }

    fun apply() {
        params.ageFrom = ageFrom.text.toString().toIntOrNull() ?: 0
        params.ageTo = ageTo.text.toString().toIntOrNull() ?: 0
        RxBus.instance.publishEvent(VkEventPeopleParamsUpdated(params, true))
    }

    /** The stand-in opens no screens, so it gets no results. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
