package ru.telvenex.schoolboy.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats typed digits into [mask], where every '#' takes one digit and the other characters are
 * put in as they are. Digits that the mask's own prefix already holds (the 7 of "+7") are not
 * taken twice; text without digits of its own is left as typed, so it can be erased.
 */
class InputMasks(private val mask: String) : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The replace below calls this watcher again; the flag stops that nested pass.
        if (s == null || isFormatting) return
        isFormatting = true
        val formatted = format(s.toString())
        // Equal text is left untouched, so the cursor and other watchers are not disturbed.
        if (formatted != s.toString()) {
            s.replace(0, s.length, formatted)
        }
        isFormatting = false
    }

    private fun format(text: String): String {
        val prefix = mask.substringBefore(PLACEHOLDER)
        val prefixDigits = prefix.filter { it.isDigit() }
        var digits = text.filter { it.isDigit() }
        // With mask "+7 (###) ###-##-##", text "+7 (912" gives digits 7912, then 912 once the
        // prefix digit is removed.
        if (digits.startsWith(prefixDigits)) digits = digits.removePrefix(prefixDigits)
        if (digits.isEmpty()) return text

        val result = StringBuilder()
        var digitIndex = 0
        for (char in mask) {
            // Stops before the literal that follows the last digit: 912 gives "+7 (912", not "+7
            // (912) ".
            if (digitIndex == digits.length) break
            if (char == PLACEHOLDER) {
                result.append(digits[digitIndex++])
            } else {
                result.append(char)
            }
        }
        return result.toString()
    }

    companion object {
        private const val PLACEHOLDER = '#'

        /**
         * The masked phone of the field as the server takes it: the '+' and the digits only, so
         * "+7 (912) 345-67-89" gives "+79123456789".
         */
        fun editNeedFormatPhoneNumber(editText: EditText): String =
            editText.text.toString().filter { it.isDigit() || it == '+' }
    }
}
