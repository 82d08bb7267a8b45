/*
 * Binds one comment row and lets a tap expand it. invoke wires both the text and the expand button
 * to expandComment, then registers bindComment to run on each bind. bindComment fills the views
 * and caps the text at three lines unless the item's showFullText flag is set. After layout, it
 * sets the button's visibility from whether any text is still hidden. The flag is stored on the
 * item, so rebinding the same item keeps its expanded state.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import androidx.core.view.ViewCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonCommentBinding

object LessonCommentHolderBinder :
    (AdapterDelegateViewBindingViewHolder<LessonComment, ItemLessonCommentBinding>) -> Unit {
    fun bindComment(holder: AdapterDelegateViewBindingViewHolder<LessonComment, ItemLessonCommentBinding>) {
        with(holder.binding) {
            commentAuthorNameTextView.text = holder.item.author
            // The author header shows only on the item marked first, and the divider below shows
            // only on the others, so the two never appear together.
            commentAuthorGroup.visibility = if (holder.item.isFirst) View.VISIBLE else View.GONE
            commentTextView.text = holder.item.text
            commentTextView.maxLines =
                    if (holder.item.showFullText) Int.MAX_VALUE else 3
            // The comment counts as expanded when its last line is not ellipsized
            if (ViewCompat.isLaidOut(commentTextView) && !commentTextView.isLayoutRequested) {
                val layout = commentTextView.layout
                // An ellipsis on the last shown line means text is still hidden; a null layout
                // also counts as not expanded, which leaves the button visible.
                val expanded = layout != null && layout.getEllipsisCount(
                        commentTextView.lineCount
                                -
                                1
                ) <= 0
                expandCommentTextView.post(
                    LessonCommentExpandRunnable(
                        this,
                        expanded
                    )
                )
            } else {
                // When the layout is stale or pending, the check waits for the next layout change,
                // and the listener removes itself so it runs only once.
                commentTextView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            val layout = commentTextView.layout
                            val expanded = layout != null && (layout.getEllipsisCount(
                                    commentTextView
                                            .lineCount - 1
                            ) <= 0)
                            expandCommentTextView.post(
                                LessonCommentExpandRunnable(
                                    this@with,
                                    expanded
                                )
                            )
                        }
                    }
                )
            }
            divider.visibility = if (!holder.item.isFirst) View.VISIBLE else View.GONE
        }
    }

    /**
     * Example: a five-line comment shows three lines with the last one ellipsized, so the button
     * is visible; a tap sets the flag and rebinds with unlimited lines, and the button then hides.
     */
    private fun expandComment(holder: AdapterDelegateViewBindingViewHolder<LessonComment, ItemLessonCommentBinding>) {
        if (!holder.item.showFullText) {
            holder.item.showFullText = true

            bindComment(holder)
        }
    }

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LessonComment, ItemLessonCommentBinding>) {
        holder.binding.commentTextView.setOnClickListener {
            expandComment(holder)
        }
        holder.binding.expandCommentTextView.setOnClickListener {
            expandComment(holder)
        }
        holder.bind(LessonCommentBinder(holder))
    }
}
