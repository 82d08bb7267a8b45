// Stand-in for VK SDK classes not in the tree (package com.vk.internal.core.ui.search): called members only.
package com.vk.internal.core.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.vk.internal.core.ui.TalkBackDrawable
import com.vk.rx.TextViewTextChangeEvent
import com.vk.rx.TextViewTextChangeEventObservable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** A search field with a back button and an optional secondary action. */
open class BaseVkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val backButton = ImageView(context).apply { visibility = View.GONE }
    private val editText = EditText(context)
    private val secondaryAction = ImageView(context).apply { visibility = View.GONE }
    private var voiceInputEnabled = false

    init {
        addView(LinearLayout(context).apply {
            addView(backButton)
            addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(secondaryAction)
        })
    }

    var query: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    /** The query as typed, once it has stayed unchanged for the given time. */
    fun observeQueryChangeEvents(debounceMs: Long): Observable<TextViewTextChangeEvent> =
        TextViewTextChangeEventObservable(editText).debounce(debounceMs, TimeUnit.MILLISECONDS)

    /** The stand-in has no voice input; the flag is only kept. */
    fun setVoiceInputEnabled(enabled: Boolean) {
        voiceInputEnabled = enabled
    }

    fun setSecondaryActionListener(listener: () -> Unit) {
        secondaryAction.setOnClickListener { listener() }
    }

    fun updateSecondaryActionIcon(icon: TalkBackDrawable) {
        secondaryAction.setImageResource(icon.drawableRes)
        secondaryAction.contentDescription = context.getString(icon.contentDescriptionRes)
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { listener() }
    }

    fun openKeyboard() {
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    fun toggleSecondaryActionActivation(visible: Boolean, active: Boolean) {
        secondaryAction.visibility = if (visible) View.VISIBLE else View.GONE
        secondaryAction.isActivated = active
    }
}
