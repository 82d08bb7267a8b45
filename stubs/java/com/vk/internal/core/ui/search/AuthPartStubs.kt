// Stand-in for VK SDK classes not in the tree (package com.vk.internal.core.ui.search): called members only.
package com.vk.internal.core.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/** A search field with an optional secondary action. */
open class BaseVkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val editText = EditText(context).also { addView(it) }

    var query: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    fun toggleSecondaryActionActivation(visible: Boolean, active: Boolean) = Unit
}
