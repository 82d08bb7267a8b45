/*
 * Builds the view-binding adapter delegates for a homework list whose items are typed as Any: date
 * separators, editable homework cards, read-only archive cards, and loading and error rows, each
 * chosen by the item's class. The editable card defines a local bind that sets up the row from a
 * Homework and calls itself again after the user toggles completion or saves a note. Each change
 * mutates the same Homework instance and passes the callback a copy taken beforehand along with
 * the mutated object. Clicking any homework card reports the item with its ids wrapped in a
 * LessonCollections whose first two arguments are null.
 */
package ru.telvenex.schoolboy.ui.homework

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemErrorBinding
import ru.telvenex.schoolboy.databinding.ItemHomeworkArchiveBinding
import ru.telvenex.schoolboy.databinding.ItemHomeworkBinding
import ru.telvenex.schoolboy.databinding.ItemHomeworkDateBinding
import ru.telvenex.schoolboy.databinding.ItemLoadingBinding
import ru.telvenex.schoolboy.di.hideKeyboard
import ru.telvenex.schoolboy.di.showKeyboard
import ru.telvenex.schoolboy.di.toEditable
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.lesson.LessonCollections

/**
 * Date separator rows only show the separator's text; no listeners are attached.
 */
fun homeworkDateDelegate() =
    adapterDelegateViewBinding<HomeworkDateSeparatorVO, Any, ItemHomeworkDateBinding>(
        { layoutInflater, parent -> ItemHomeworkDateBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.homeworkDayTextView.text = item.text
        }
    }

fun homeworkDelegate(
    onHomeworkCompletedClick: (Homework, Homework) -> Unit,
    onHomeworkClick: (Homework, LessonCollections) -> Unit
) = adapterDelegateViewBinding<Homework, Any, ItemHomeworkBinding>(
    { layoutInflater, parent -> ItemHomeworkBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        val homework = item

        // first == false: re-bind after a local change, the completion checkbox stays disabled
        fun bind(homework: Homework, first: Boolean = true) {
            binding.root.setOnClickListener {
                onHomeworkClick(homework, LessonCollections(null, null, homework.ids))
            }

            // Cleared before isChecked is set further down, so restoring a recycled row's checked
            // state does not fire a completion callback.
            binding.homeworkCompletedCheckBox.setOnCheckedChangeListener(null)

            binding.subjectTextView.text = homework.lessonName
            binding.homeworkTextView.text = homework.textEscapeHtml()

            if (!homework.note.isNullOrEmpty()) {
                binding.note.setText(homework.note)
                binding.noteStaticTextView.text = homework.note
                // The counter is filled with the length of the note just set, e.g. a 12-character
                // note passes 12 into the number_available_symbols string.
                binding.counterForNote.text = getString(
                    R.string.number_available_symbols,
                    binding.note.text?.length ?: 0
                )
                // A saved note is shown as static text; the EditText stays hidden until the edit
                // button is pressed.
                binding.barrier.visibility = View.VISIBLE
                binding.note.visibility = View.GONE
                binding.noteStaticTextView.visibility = View.VISIBLE
            } else {
                binding.barrier.visibility = View.INVISIBLE
                binding.note.visibility = View.GONE
                binding.noteStaticTextView.visibility = View.GONE
            }
            // Hidden on every bind, so a re-bind after saving collapses the editor.
            binding.counterForNote.visibility = View.GONE
            binding.saveNote.visibility = View.GONE

            binding.homeworkCompletedCheckBox.isChecked = homework.completed
            itemView.setBackgroundResource(if (homework.completed) R.drawable.bg_card_subject_homework_done else R.drawable.bg_card)

            // Controls are enabled and listeners attached only on the first bind. On a re-bind the
            // checkbox listener stays cleared and the box stays disabled, while the save listener
            // from the first bind remains in place.
            if (first) {
                binding.homeworkCompletedCheckBox.isEnabled = true
                binding.note.isEnabled = true
                binding.saveNote.isEnabled = true
                binding.progressBar.visibility = View.GONE
                binding.homeworkCompletedCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    binding.homeworkCompletedCheckBox.isEnabled = false

                    // The copy is taken before mutation so the callback receives the previous
                    // state as its first argument.
                    val old = homework.copy()

                    homework.completed = isChecked
                    onHomeworkCompletedClick(old, homework)
                    // The re-bind redraws the checked state and the completed background but
                    // leaves the checkbox disabled.
                    bind(homework, false)
                }
                binding.saveNote.setOnClickListener {
                    binding.note.visibility = View.GONE
                    binding.noteStaticTextView.visibility = View.VISIBLE
                    binding.note.isEnabled = false
                    binding.saveNote.isEnabled = false
                    binding.saveNote.visibility = View.GONE
                    // The progress bar is shown only for a non-empty note. The re-bind below does
                    // not hide it; only a bind with first = true does.
                    if (binding.note.text.toString().isNotEmpty()) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    val old = homework.copy()
                    // Stored trimmed: "  read p.5 " becomes "read p.5". A note that is only spaces
                    // becomes empty, so the re-bind hides both note views.
                    homework.note = binding.note.text.toString().trim()
                    onHomeworkCompletedClick(old, homework)
                    bind(homework, false)
                    binding.note.clearFocus()
                    binding.note.hideKeyboard()
                }
            } else {
                binding.homeworkCompletedCheckBox.isEnabled = false
            }

            // Attached on every bind and replaces any earlier listener; it swaps the static text
            // for the editable field and opens the keyboard.
            binding.editHomework.setOnClickListener {
                binding.noteStaticTextView.visibility = View.GONE
                binding.note.visibility = View.VISIBLE
                binding.barrier.visibility = View.VISIBLE
                binding.saveNote.visibility = View.VISIBLE
                binding.note.isEnabled = true
                binding.note.isFocusable = true
                binding.note.isFocusableInTouchMode = true
                binding.counterForNote.visibility = View.VISIBLE
                binding.note.requestFocus()
                binding.note.showKeyboard()
            }

            binding.homeworkMaterialGroup.visibility =
                if (homework.materials.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Runs on both gaining and losing focus and moves the cursor to the end of the text.
            binding.note.onFocusChangeListener =
                View.OnFocusChangeListener { v: View, _: Boolean ->
                    val editText = v as EditText
                    editText.setSelection(editText.text.length)
                }

            // Only afterTextChanged does work, updating the counter with the current length after
            // each edit.
            binding.note.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.counterForNote.text = getString(
                        R.string.number_available_symbols,
                        s?.length ?: 0
                    )
                }
            })
        }

        // The first bind enables the controls and attaches the change listeners.
        bind(homework)
    }
}

/**
 * Read-only variant: the note field is disabled, the checkbox gets no listener, and only row
 * clicks are reported.
 */
fun homeworkArchiveDelegate(
    onHomeworkClick: (Homework, LessonCollections) -> Unit
) = adapterDelegateViewBinding<Homework, Any, ItemHomeworkArchiveBinding>(
    { layoutInflater, parent -> ItemHomeworkArchiveBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        val homework = item

        binding.root.setOnClickListener {
            onHomeworkClick(homework, LessonCollections(null, null, homework.ids))
        }
        binding.note.isEnabled = false
        if (homework.note.isNullOrEmpty()) {
            binding.barrier.visibility = View.INVISIBLE
            binding.note.visibility = View.GONE
        } else {
            binding.barrier.visibility = View.VISIBLE
            binding.note.visibility = View.VISIBLE
            // This branch is reached only when note is non-null and non-empty, which is what the
            // !! relies on.
            binding.note.setText(homework.note!!.toEditable())
        }

        // Clearing the listener means setting isChecked below cannot trigger a listener left on a
        // recycled view.
        binding.homeworkCompletedCheckBox.setOnCheckedChangeListener(null)

        binding.subjectTextView.text = homework.lessonName
        binding.homeworkTextView.text = homework.textEscapeHtml()

        binding.homeworkCompletedCheckBox.isChecked = homework.completed
        itemView.setBackgroundResource(if (homework.completed) R.drawable.bg_card_subject_homework_done else R.drawable.bg_card)
        binding.homeworkMaterialGroup.visibility =
            if (homework.materials.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * Loading rows show only their inflated layout; nothing is bound per item.
 */
fun loadingDelegate() =
    adapterDelegateViewBinding<LoadingVO, Any, ItemLoadingBinding>(
        { layoutInflater, parent -> ItemLoadingBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

fun errorDelegate(
    onActionButtonClick: () -> Unit
) = adapterDelegateViewBinding<ErrorVO, Any, ItemErrorBinding>(
    { layoutInflater, parent -> ItemErrorBinding.inflate(layoutInflater, parent, false) }
) {
    // Set once when the view holder is created rather than in bind, because the action does not
    // depend on the item.
    binding.actionButton.setOnClickListener {
        onActionButtonClick()
    }
}
