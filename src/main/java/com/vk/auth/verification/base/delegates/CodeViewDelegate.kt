/*
 * Keeps two code inputs in step: a single field with its own error view, and a cell-based editor.
 * Only one of them is visible at a time, and text, error and keyboard actions go to the one chosen
 * by useNewEditText. Text watchers and text-change events are wired to both inputs, so callers get
 * input from either one without checking the mode. Methods that read the flag act on the old field
 * until changeEditText switches the mode.
 */
package com.vk.auth.verification.base.delegates

import android.text.TextWatcher
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthErrorStatedEditText
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.ui.VkCheckEditText
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.textChangeEvents
import com.vk.registration.funnels.isElementFilled
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

/**
 * Управляет видимостью UI-элементов для ввода кода автоматически, в зависимости от их состояния,
 * а так же предоставляет методы манипуляции текстом и состоянием элементов
 *
 */
class CodeViewDelegate(
    private val oldCodeEditText: VkAuthErrorStatedEditText,
    private val oldErrorView: TextView,
    private val newCodeEditText: VkCheckEditText
) {

    /**
     * Starts false, so setCode, showCodeError, showKeyboard and isElementFilled target the old
     * field until changeEditText(true, …) is called.
     */
    var useNewEditText = false

    fun changeEditText(isNew: Boolean, digitsCount: Int) {
        // A zero digit count cannot size the cell editor, so the cell count stays unchanged; the
        // mode flag still follows the editor made visible.
        val noDigits = digitsCount == 0
        updateVisibility(isNew, true)
        // The cell count is applied only when the mode changes. For example, changeEditText(true,
        // 6) followed by changeEditText(true, 4) keeps six cells.
        if (isNew != useNewEditText) {
            useNewEditText = isNew
            if (!noDigits) newCodeEditText.setDigitsNumber(digitsCount)
        }
    }

    /**
     * When isVisible is false, both inputs are hidden whatever isCells says. The old error view is
     * hidden in every case.
     */
    fun updateVisibility(isCells: Boolean, isVisible: Boolean) {
        when {
            isCells && isVisible -> {
                oldCodeEditText.setGone()
                newCodeEditText.setVisible()
            }
            !isCells && isVisible -> {
                newCodeEditText.setGone()
                oldCodeEditText.setVisible()
            }
            else -> {
                newCodeEditText.setGone()
                oldCodeEditText.setGone()
            }
        }
        oldErrorView.setGone()
    }

    fun setIsEnabled(isEnabled: Boolean) {
        oldCodeEditText.isEnabled = isEnabled
        newCodeEditText.setIsEnabled(isEnabled)
    }

    /**
     * The same watcher is registered on both inputs, so it fires for whichever one is edited. Pass
     * the same instance to removeTextChangedListener to detach it from both.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        oldCodeEditText.addTextChangedListener(textWatcher)
        newCodeEditText.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        oldCodeEditText.removeTextChangedListener(textWatcher)
        newCodeEditText.removeTextChangedListener(textWatcher)
    }

    /**
     * Показать индикацию ошибки
     */
    fun showCodeError() {
        // The cell editor shows the message inline. The old field instead shows the separate error
        // view and reopens the keyboard after 150 ms.
        if (useNewEditText) {
            newCodeEditText.showError(newCodeEditText.context.getString(R.string.vk_auth_wrong_code))
            showKeyboard()
        } else {
            oldErrorView.setVisible()
            oldCodeEditText.setErrorState(true)
            oldCodeEditText.postDelayed({ showKeyboard() }, 150)
        }
    }

    /**
     * Always goes to the cell editor, whatever mode is active.
     */
    fun showError(errorText: String) {
        newCodeEditText.showError(errorText)
    }

    /**
     * Убрать индикацию ошибки
     */
    fun hideCodeError() {
        // Only clears the old field's error state. The old error view is hidden by
        // updateVisibility instead.
        oldCodeEditText.setErrorState(false)
    }

    fun setCode(code: String) {
        if (useNewEditText) {
            newCodeEditText.setText(code)
            // The caret is moved to the end of the inserted code.
            newCodeEditText.setSelection(code.length)
        } else {
            oldCodeEditText.setText(code)
            oldCodeEditText.setSelection(code.length)
        }
    }

    fun showKeyboard() {
        if (useNewEditText) {
            // Waits 150 ms before opening the keyboard on the cell that is currently selected.
            newCodeEditText.postDelayed({
                AuthUtils.showKeyboard(newCodeEditText.selectedCellView)
            }, 150)
        } else {
            AuthUtils.showKeyboard(oldCodeEditText)
        }
    }

    fun textChangeEvents(): Observable<TextViewTextChangeEvent> {
        // Emits events from both inputs as they arrive, so subscribers also get events from the
        // hidden input if its text changes.
        return Observable.merge(
            oldCodeEditText.textChangeEvents(),
            newCodeEditText.textChangeEvents()
        )
    }

    /**
     * Reports the filled state of the active input only.
     */
    fun isElementFilled(): String {
        return if (useNewEditText) newCodeEditText.isElementFilled() else oldCodeEditText.isElementFilled()
    }
}
