// Stand-in for VK's SDK (not served): the code field that shows one cell per digit.
package com.vk.auth.verification.base.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A row of one-digit cells (VkCheckEditTextAdapter) over a CodeTextHolder, with an error line
 * below; typing in a cell moves the focus to the next one, delete to the previous one.
 */
class VkCheckEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), InputCallback {

    private val cells = RecyclerView(context)
    private val errorView = TextView(context)
    private val adapter = VkCheckEditTextAdapter(this, 0)
    private var code = CodeTextHolder(0)
    private var selected = 0
    private val watchers = mutableListOf<TextWatcher>()
    private val changes = PublishSubject.create<TextViewTextChangeEvent>()

    init {
        orientation = VERTICAL
        cells.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cells.adapter = adapter
        addView(cells)
        addView(errorView)
        errorView.setGone()
    }

    /** The cell that has (or gets) the focus. */
    val selectedCellView: View get() = cell(selected)?.view ?: cells

    fun setDigitsNumber(digitsCount: Int) {
        code = CodeTextHolder(digitsCount)
        selected = 0
        adapter.setDigitsNum(digitsCount)
    }

    fun setIsEnabled(isEnabled: Boolean) {
        for (i in 0 until code.size) cell(i)?.setEnabled(isEnabled)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        watchers.add(watcher)
    }

    fun removeTextChangedListener(watcher: TextWatcher) {
        watchers.remove(watcher)
    }

    fun textChangeEvents(): Observable<TextViewTextChangeEvent> = changes

    fun setText(text: String) {
        code.setFullCode(text)
        for (i in 0 until code.size) cell(i)?.setText(code[i]?.toString().orEmpty())
        onCodeChanged()
    }

    fun setSelection(position: Int) {
        selected = position.coerceIn(0, maxOf(code.size - 1, 0))
        cell(selected)?.setFocus()
    }

    fun showError(errorText: String) {
        errorView.text = errorText
        errorView.setVisible()
        for (i in 0 until code.size) cell(i)?.setShowError(true)
    }

    override fun onInput(digits: String, position: Int) {
        if (!code.isValidPosition(position)) return
        val digit = digits.lastOrNull()
        if (digit == null) {
            if (code.isCharPresentAtPosition(position)) onDelete(position)
            return
        }
        if (code[position] == digit) return
        code.set(position, digit)
        if (digits.length > 1) cell(position)?.setText(digit.toString())
        hideError()
        onCodeChanged()
        if (code.isValidPosition(position + 1)) setSelection(position + 1)
    }

    override fun onDelete(position: Int) {
        if (!code.isValidPosition(position)) return
        if (code.isCharPresentAtPosition(position)) {
            code.removeAt(position)
            cell(position)?.setText("")
            onCodeChanged()
        } else if (position > 0) {
            setSelection(position - 1)
        }
    }

    private fun hideError() {
        errorView.setGone()
        for (i in 0 until code.size) cell(i)?.setShowError(false)
    }

    private fun onCodeChanged() {
        val text = code.toString()
        watchers.forEach {
            it.onTextChanged(text, 0, 0, text.length)
            it.afterTextChanged(SpannableStringBuilder(text))
        }
        changes.onNext(TextViewTextChangeEvent(text))
    }

    private fun cell(position: Int): InputController? =
        cells.findViewHolderForAdapterPosition(position) as? InputController
}
