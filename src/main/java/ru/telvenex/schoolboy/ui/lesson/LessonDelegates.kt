/*
 * Supplies the adapter delegates for the lesson screen's list: each factory inflates one view
 * binding for one item class within a `RecyclerItem` list and hands the holder to a binder or
 * setup helper. The homework block nests a second list. `bindLessonHomeworks` builds an inner
 * adapter on each bind, and `bindLessonHomework` wires each homework card's completion checkbox,
 * note editor and save flow. Callbacks passed to the factories are captured by the holders and
 * invoked from click, check or save handlers. Changes to a homework go out only through
 * `onHomeworkStatusChanged`, which receives the homework, its completed flag and the note text.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemLessonBlockTitleBinding
import ru.telvenex.schoolboy.databinding.ItemLessonCollectionsBinding
import ru.telvenex.schoolboy.databinding.ItemLessonCommentBinding
import ru.telvenex.schoolboy.databinding.ItemLessonDateBinding
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkBinding
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkStubBinding
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworksBinding
import ru.telvenex.schoolboy.databinding.ItemLessonDescriptionBinding
import ru.telvenex.schoolboy.databinding.ItemLessonMarkBinding
import ru.telvenex.schoolboy.databinding.ItemLessonTeacherBinding
import ru.telvenex.schoolboy.databinding.ItemLessonAbsenceBinding
import ru.telvenex.schoolboy.databinding.ItemMaterialFromTeacherBinding
import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectPerformanceBinding
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialFromTeacherBinding
import ru.telvenex.schoolboy.databinding.ItemTitleMaterialsForImplementationBinding
import ru.telvenex.schoolboy.databinding.ItemTitleStudyMaterialsBinding
import ru.telvenex.schoolboy.di.hideKeyboard
import ru.telvenex.schoolboy.di.showKeyboard
import ru.telvenex.schoolboy.di.toEditable
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

/**
 * The adapter picks this delegate for any list element that is a `LessonDate`; the second type
 * argument is the element type of the whole list, so one adapter can mix all these item classes.
 */
fun lessonDateDelegate() = adapterDelegateViewBinding<LessonDate, RecyclerItem, ItemLessonDateBinding>(
    { layoutInflater, parent -> ItemLessonDateBinding.inflate(layoutInflater, parent, false) }
) {
    // This block runs once when the holder is created, not on every bind, so the helper receives
    // the holder scope itself and nothing is registered through `bind` here.
    LessonDateHolderBinder(this)
}

fun lessonInfoDelegate() = adapterDelegateViewBinding<LessonInfo, RecyclerItem, ItemLessonDescriptionBinding>(
    { layoutInflater, parent -> ItemLessonDescriptionBinding.inflate(layoutInflater, parent, false) }
) {
    LessonInfoViewHolderSetup(this)
}

fun lessonCollectionsDelegate(onClickCollections: (LessonCollections) -> Unit) =
    adapterDelegateViewBinding<LessonCollections, RecyclerItem, ItemLessonCollectionsBinding>(
        { layoutInflater, parent -> ItemLessonCollectionsBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Unlike the date and info delegates, the binder is registered through `bind`, so it runs
        // again every time a `LessonCollections` item is bound to this holder.
        bind(LessonCollectionsBinder(this, onClickCollections))
    }

fun lessonVisitStatusDelegate() = adapterDelegateViewBinding<LessonAbsence, RecyclerItem, ItemLessonAbsenceBinding>(
    { layoutInflater, parent -> ItemLessonAbsenceBinding.inflate(layoutInflater, parent, false) }
) {
    LessonAbsenceBinding(this)
}

fun lessonBlockTitleDelegate() = adapterDelegateViewBinding<LessonBlockTitle, RecyclerItem, ItemLessonBlockTitleBinding>(
    { layoutInflater, parent -> ItemLessonBlockTitleBinding.inflate(layoutInflater, parent, false) }
) {
    LessonBlockTitleBinderSetup(this)
}

fun lessonMarkDelegate(
    clickDetailMark: (LessonMark) -> Unit,
) = adapterDelegateViewBinding<LessonMark, RecyclerItem, ItemLessonMarkBinding>(
    { layoutInflater, parent -> ItemLessonMarkBinding.inflate(layoutInflater, parent, false) }
) {
    bind(LessonMarkBinder(this, clickDetailMark))
}

fun lessonCommentDelegate() = adapterDelegateViewBinding<LessonComment, RecyclerItem, ItemLessonCommentBinding>(
    { layoutInflater, parent -> ItemLessonCommentBinding.inflate(layoutInflater, parent, false) }
) {
    LessonCommentHolderBinder(this)
}

fun lessonTeacherDelegate() = adapterDelegateViewBinding<LessonTeacher, RecyclerItem, ItemLessonTeacherBinding>(
    { layoutInflater, parent -> ItemLessonTeacherBinding.inflate(layoutInflater, parent, false) }
) {
    LessonTeacherBinding(this)
}

fun subjectPerformanceDelegate(
    clickListener: (ShowPerformanceButton.ActionParams) -> Unit,
) = adapterDelegateViewBinding<ShowPerformanceButton, RecyclerItem, ItemSubjectPerformanceBinding>(
    { layoutInflater, parent -> ItemSubjectPerformanceBinding.inflate(layoutInflater, parent, false) }
) {
    // The listener is set once at creation but reads `item` only when clicked, so it always sends
    // the params of the item currently bound.
    binding.showPerformanceButton.setOnClickListener {
        clickListener(item.params)
    }
}

fun lessonHomeworksDelegate(
    onHomeworkStatusChanged: (homework: Homework, completed: Boolean, note: String) -> Unit,
    onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit,
) = adapterDelegateViewBinding<LessonHomeworks, RecyclerItem, ItemLessonHomeworksBinding>(
    { layoutInflater, parent -> ItemLessonHomeworksBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        // This delegates to `bindLessonHomeworks` on every bind, so the inner list is rebuilt each
        // time the outer row is bound.
        bindLessonHomeworks(onHomeworkStatusChanged, onClickHomework, this, item)
    }
}

internal fun bindLessonHomeworks(
    onHomeworkStatusChanged: (homework: Homework, completed: Boolean, note: String) -> Unit,
    onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<LessonHomeworks, ItemLessonHomeworksBinding>,
    item: LessonHomeworks
) {
    // A fresh inner adapter is created per bind and replaces the previous one on the inner
    // `RecyclerView`, together with a new layout manager.
    val adapter = ListDelegationAdapter(
        lessonHomeworkDelegate(
            onHomeworkStatusChanged,
            onClickHomework,
        )
    )
    with(holder.binding.lessonHomeworksRecycleView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false,
        )
        this.adapter = adapter
    }
    // Each `Homework` becomes a `LessonHomework` carrying the parent's theme and collections; for
    // example, three homeworks give three rows that share the same `themeLesson` and
    // `lessonCollections`.
    adapter.items = item.homeworks.map {
        LessonHomework(
            themeLesson = holder.item.themeLesson,
            homework = it,
            lessonCollections = holder.item.lessonCollections
        )
    }
}

/**
 * The item type and list type are both `LessonHomework`, because the inner list holds nothing
 * else.
 */
private fun lessonHomeworkDelegate(
    onHomeworkStatusChanged: (homework: Homework, completed: Boolean, note: String) -> Unit,
    onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit
) = adapterDelegateViewBinding<LessonHomework, LessonHomework, ItemLessonHomeworkBinding>(
    { layoutInflater, parent -> ItemLessonHomeworkBinding.inflate(layoutInflater, parent, false) }
) {
    // Detaching the listener on recycle keeps the `isChecked` assignment in the next bind from
    // reporting a change for the previously shown homework.
    onViewRecycled {
        binding.lessonHomeworkCompletedCheckBox.setOnCheckedChangeListener(null)
    }
    bind {
        // The inner list always passes `true`, so its cards always get note editing and save
        // handling.
        bindLessonHomework(this, onClickHomework, onHomeworkStatusChanged, item, true)
    }
}

// note: enables the note field and the save button handling
internal fun bindLessonHomework(
    holder: AdapterDelegateViewBindingViewHolder<LessonHomework, ItemLessonHomeworkBinding>,
    onClickHomework: (homework: Homework, lessonCollections: LessonCollections) -> Unit,
    onHomeworkStatusChanged: (homework: Homework, completed: Boolean, note: String) -> Unit,
    item: LessonHomework,
    note: Boolean,
) {
    // Tapping anywhere on the card reports the homework together with the collections of its
    // lesson.
    holder.binding.root.setOnClickListener {
        onClickHomework(
            item.homework,
            item.lessonCollections,
        )
    }
    // The drawable is only chosen here; it is applied near the end, after the other views are set
    // up.
    val homeworkBackground = if (item.homework.completed) R.drawable.bg_card_subject_homework_done
    else R.drawable.bg_card
    // A null or empty note hides the note field and makes the barrier invisible, not gone.
    // Otherwise the note is shown and the counter is formatted with its current length, e.g. 3 for
    // "abc".
    if (item.homework.note.isNullOrEmpty()) {
        holder.binding.barrier.isInvisible = true
        holder.binding.note.isGone = true
    } else {
        holder.binding.note.text = item.homework.note!!.toEditable()
        holder.binding.counterForNote.setText(
            holder.getString(
                R.string.number_available_symbols,
                holder.binding.note.text?.length ?: 0
            )
        )
        holder.binding.barrier.isVisible = true
        holder.binding.note.isVisible = true
    }
    // The counter and save button start hidden on every bind; only focus on the note field shows
    // them again.
    holder.binding.counterForNote.isGone = true
    holder.binding.saveNote.isGone = true
    // With `note` false, no save listener is attached and the enabled states of the field and
    // button are left as the holder last had them.
    if (note) {
        holder.binding.note.isEnabled = true
        holder.binding.saveNote.isEnabled = true
        holder.binding.progressBar.isGone = true
        // Saving locks the field and button until the next bind re-enables them. The progress bar
        // appears only for non-empty text and stays until a later bind hides it.
        holder.binding.saveNote.setOnClickListener {
            holder.binding.note.isEnabled = false
            holder.binding.saveNote.isEnabled = false
            holder.binding.saveNote.isGone = true
            if (holder.binding.note.text.toString().length > 0) {
                holder.binding.progressBar.isVisible = true
            }
            // This writes the note into the bound `Homework` object before the callback runs, so
            // any holder of that same object sees the new text.
            item.homework.note = holder.binding.note.text.toString()
            // The completed flag comes from the model here, while the checkbox handler sends the
            // checkbox's new state instead.
            onHomeworkStatusChanged(
                item.homework,
                item.homework.completed,
                holder.binding.note.text.toString(),
            )
            // Clearing focus triggers the focus-lost branch below, which hides the save button and
            // counter and hides the field if the text is empty.
            holder.binding.note.clearFocus()
            holder.binding.note.hideKeyboard()
        }
    }

    // On gaining focus the full editor is shown. On losing it the field is hidden only when empty,
    // and the save button and counter are always hidden.
    holder.binding.note.setOnFocusChangeListener { v, hasFocus ->
        when (hasFocus) {
            true -> {
                holder.binding.note.isVisible = true
                holder.binding.barrier.isVisible = true
                holder.binding.saveNote.isVisible = true
                holder.binding.counterForNote.isVisible = true
            }
            else -> {
                if (holder.binding.note.text.isNullOrEmpty()) {
                    holder.binding.note.isGone = true
                    holder.binding.barrier.isVisible = true
                }
                holder.binding.saveNote.isGone = true
                holder.binding.counterForNote.isGone = true
            }
        }
    }
    // The edit button reveals the note and requests focus, which in turn shows the save button and
    // counter through the focus listener.
    holder.binding.editHomework.setOnClickListener {
        with(holder.binding) {
            this.note.isVisible = true
            barrier.isVisible = true
            this.note.requestFocus()
            this.note.showKeyboard()
        }
    }
    // A null materials list compares as `null == true`, so the group is hidden both for null and
    // for an empty list.
    holder.binding.homeworkMaterialGroup.isVisible = item.homework.materials?.isNotEmpty() == true
    holder.binding.note.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            count: CharSequence?,
            start: Int,
            before: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // The counter tracks the live length of the text, e.g. typing a fifth character formats
        // the string with 5; the other two callbacks do nothing.
        override fun afterTextChanged(text: Editable?) {
            holder.binding.counterForNote.text =
                holder.getString(R.string.number_available_symbols, text?.length ?: 0)
        }
    })
    holder.itemView.setBackgroundResource(homeworkBackground)
    holder.binding.lessonHomeworkTextView.text = item.homework.textEscapeHtml()
    // The checked state is set before the listener is attached, so restoring the model's state
    // does not call `onHomeworkStatusChanged`.
    holder.binding.lessonHomeworkCompletedCheckBox.isChecked = item.homework.completed
    // A user toggle reports the new checked value and the note text currently in the field, not
    // the saved `item.homework.note`.
    holder.binding.lessonHomeworkCompletedCheckBox.setOnCheckedChangeListener { v, checked ->
        onHomeworkStatusChanged(item.homework, checked, holder.binding.note.text.toString())
    }
}

/**
 * The empty block means this row only inflates its stub layout; nothing is bound or wired.
 */
fun lessonHomeworkPlaceholderDelegate() = adapterDelegateViewBinding<LessonHomeworkPlaceholder, RecyclerItem, ItemLessonHomeworkStubBinding>(
    { layoutInflater, parent -> ItemLessonHomeworkStubBinding.inflate(layoutInflater, parent, false) }
) {
}

fun titleFilesOfTeacherDelegate() = adapterDelegateViewBinding<TitleFilesOfTeacher, RecyclerItem, ItemTitleMaterialFromTeacherBinding>(
    { layoutInflater, parent -> ItemTitleMaterialFromTeacherBinding.inflate(layoutInflater, parent, false) }
) {
    TitleFilesOfTeacherUpdate(this)
}

fun filesOfTeacherDelegate(
    onClickOpen: (url: String) -> Unit,
) = adapterDelegateViewBinding<FilesOfTeacherMaterials, RecyclerItem, ItemMaterialFromTeacherBinding>(
    { layoutInflater, parent -> ItemMaterialFromTeacherBinding.inflate(layoutInflater, parent, false) }
) {
    // `onClickOpen` receives a url string; the binder is re-run on each bind of a
    // `FilesOfTeacherMaterials` item.
    bind(FilesOfTeacherBinder(this, onClickOpen))
}

fun titleStudyMaterialsDelegate() = adapterDelegateViewBinding<TitleStudyMaterials, RecyclerItem, ItemTitleStudyMaterialsBinding>(
    { layoutInflater, parent -> ItemTitleStudyMaterialsBinding.inflate(layoutInflater, parent, false) }
) {
    TitleStudyMaterialsUpdate(this)
}

fun studyMaterialsDelegate(
    onClickStudy: (id: String, name: String) -> Unit,
) = adapterDelegateViewBinding<StudyMaterials, RecyclerItem, ItemStudyMaterialsBinding>(
    { layoutInflater, parent -> ItemStudyMaterialsBinding.inflate(layoutInflater, parent, false) }
) {
    // `onClickStudy` receives the material's id and name; the binder is re-run on each bind.
    bind(StudyMaterialsBinder(this, onClickStudy))
}

fun titleMaterialsForImplementationDelegate() = adapterDelegateViewBinding<TitleMaterialsForImplementation, RecyclerItem, ItemTitleMaterialsForImplementationBinding>(
    { layoutInflater, parent -> ItemTitleMaterialsForImplementationBinding.inflate(layoutInflater, parent, false) }
) {
    TitleMaterialsForImplementationUpdate(this)
}

/**
 * This reuses the `ItemStudyMaterialsBinding` layout of the study materials row; only the item
 * class and the callback differ.
 */
fun materialsForImplementationDelegate(
    onClickExecute: (id: String, name: String) -> Unit,
) = adapterDelegateViewBinding<MaterialsForImplementation, RecyclerItem, ItemStudyMaterialsBinding>(
    { layoutInflater, parent -> ItemStudyMaterialsBinding.inflate(layoutInflater, parent, false) }
) {
    bind(MaterialsForImplementationBinder(this, onClickExecute))
}
