/*
 * Shows a row of single-field code cells in a RecyclerView, one per digit, with the count set by
 * setDigitsNum. Each view holder inflates one EditText and reports its text changes and delete key
 * presses to the shared InputCallback, tagged with the holder's layout position. When a cell is
 * bound, it requests focus if its position matches the focusPosition given to the adapter.
 */
package com.vk.auth.verification.base.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.core.extensions.addOnTextChangedListener
import com.vk.core.extensions.setMargins
import com.vk.core.util.Screen

class VkCheckEditTextAdapter(
    private val inputCallback: InputCallback,
    private val focusPosition: Int
) : RecyclerView.Adapter<VkCheckEditTextAdapter.VkCheckEditTextViewHolder>() {

    class VkCheckEditTextViewHolder(parent: ViewGroup, private val inputCallback: InputCallback)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_check_edit_text_input, parent, false)),
            InputController {

        private val editText: EditText = itemView.findViewById(R.id.code_edit_text)!!

        fun bind(doSetFocus: Boolean) {
            if (doSetFocus) {
                setFocus()
            }
            // Passes the field's whole text, not just the last character, with the current layout
            // position so one callback can tell the cells apart.
            editText.addOnTextChangedListener {
                inputCallback.onInput(it.toString(), layoutPosition)
            }

            // Only the key-down of DEL is reported; returning false leaves the event unhandled, so
            // the EditText still applies the delete itself.
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DEL -> inputCallback.onDelete(layoutPosition)
                    }
                }
                false
            }

            // отступы поля ввода зависят от ширины экрана в dp
            if (Screen.getDpDisplaySize(editText.context).x > 320) {
                editText.setMargins(Screen.dp(4), 0, Screen.dp(4), 0)
            } else {
                editText.setMargins(Screen.dp(3), 0, Screen.dp(3), 0)
            }
        }

        override fun isNotEmpty(): Boolean = editText.text.isNotEmpty()

        override fun setText(text: String) {
            editText.setText(text)
        }

        override fun requestFocus(): Boolean = editText.requestFocus()

        /**
         * Behaves the same as requestFocus.
         */
        override fun setFocus(): Boolean = editText.requestFocus()

        override fun setShowError(show: Boolean) {
            editText.setBackgroundResource(if (show) R.drawable.vk_auth_bg_edittext_error else R.drawable.vk_auth_bg_edittext)
        }

        override fun setEnabled(isEnabled: Boolean) {
            editText.isEnabled = isEnabled
        }

        override val view: View
            get() = editText

        companion object
    }

    /**
     * Starts at 0, so no cells appear until setDigitsNum is called.
     */
    private var digitsNum = 0
    override fun getItemCount(): Int = digitsNum

    fun setDigitsNum(digitsNum: Int) {
        this.digitsNum = digitsNum
        // Rebinds every cell, so the cell at focusPosition asks for focus again.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VkCheckEditTextViewHolder, position: Int) {
        // If focusPosition is outside 0 until digitsNum, no cell requests focus.
        holder.bind(focusPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VkCheckEditTextViewHolder {
        return VkCheckEditTextViewHolder(parent, inputCallback)
    }
}
