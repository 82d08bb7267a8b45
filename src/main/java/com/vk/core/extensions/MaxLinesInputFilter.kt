/*
 * Limits an editable text to a line count by rewriting text as it is inserted. The filter counts
 * the newlines left in the destination and works out how many the insertion may still add. Extra
 * newlines become spaces, counted back from the end of the inserted text, and a one-character
 * insertion over the limit is dropped.
 */
package com.vk.core.extensions

import android.text.InputFilter
import android.text.Spanned

private class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {
    private val newline = '\n'
    private val space = ' '

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val s = source.subSequence(start, end).toString() // New char sequence.
        // This is how many newlines the insertion may add. With maxLines 3 and one newline outside
        // the replaced range, keep is 3 - 1 - 1 = 1, so inserting "x\ny\nz" becomes "x\ny z".
        val keep = maxLines - (dest.subSequence(0, dstart).toString() +
                dest.subSequence(dend, dest.length).toString()).count { it == newline } - 1
        val count = s.count { it == newline }
        return if (keep < count) {
            // When the text is already over the limit, keep is negative, so even a single
            // non-newline character is rejected here.
            if (s.length < 2) {
                ""
            } else {
                return if (keep > 0 && count > 0) {
                    var newlinesLeft = count - keep
                    val chars = s.toCharArray()
                    // Walks from the end and turns newlines into spaces until only keep of them
                    // are left; returning null accepts the source unchanged.
                    chars.forEachIndexed { index: Int, c: Char ->
                        if (chars[s.lastIndex - index] == newline) {
                            chars[s.lastIndex - index] = space
                            if (--newlinesLeft <= 0) return@filter String(chars)
                        }
                    }
                    String(chars)
                } else {
                    s.replace(newline, space)
                }
            }
        } else {
            null
        }
    }
}
