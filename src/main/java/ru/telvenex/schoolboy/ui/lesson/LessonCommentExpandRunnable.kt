/*
 * Deferred task that shows the comment's expand button while the text is cut short and hides it
 * once the text is fully shown.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import ru.telvenex.schoolboy.databinding.ItemLessonCommentBinding

internal class LessonCommentExpandRunnable(
    private val binding: ItemLessonCommentBinding,
    private val expanded: Boolean
) : Runnable {
    override fun run() {
        binding.expandCommentTextView.visibility = if (!expanded) View.VISIBLE else View.GONE
    }
}
