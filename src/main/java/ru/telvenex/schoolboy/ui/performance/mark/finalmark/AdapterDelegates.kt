/*
 * Builds adapterdelegates4 delegates for the final-marks lists: one for plain string marks, the
 * rest for RecyclerItem subtypes (average mark, final mark, empty, loading and error rows). Each
 * delegate matches rows by the item subclass in its first type argument and inflates its own view
 * binding. In bind, it passes the item to a custom view. The ninth-class and other-classes
 * delegates match the same SubjectFinalMarkWrapper type and differ only in layout and setter. The
 * empty and loading delegates show static layouts.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAverageMarkBinding
import ru.telvenex.schoolboy.databinding.ItemContentLoadingProgressBarBinding
import ru.telvenex.schoolboy.databinding.ItemMarkAddedBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectFinalMarkBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsEmptyBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsLoadingErrorBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.Tense

fun markCalc(): AdapterDelegate<List<String>> = adapterDelegateViewBinding<String, String, ItemMarkAddedBinding>(
    { layoutInflater, parent -> ItemMarkAddedBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        // Pads the mark with a space on each side so neighbouring marks do not run together.
        binding.text.text = " $item "
        // A "-" entry is a placeholder and stays hidden
        if (item == "-") {
            binding.text.visibility = View.GONE
            binding.text.setTextColor(getColor(R.color.grey))
        }
        else {
            // Visibility and colour are reset on every bind because views are recycled. Without
            // this, a holder last bound to "-" would stay hidden when it is reused for a real
            // mark.
            binding.text.visibility = View.VISIBLE
            binding.text.setTextColor(getColor(R.color.black_white))
        }
    }
}

fun markAverage(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.AverageMarkWrapper, RecyclerItem, ItemAverageMarkBinding>(
        { layoutInflater, parent -> ItemAverageMarkBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // The view expects an AcademicTerm, so one is built from the average item. It uses
            // type FINAL, the value 1, tense FUTURE and nulls for the last two fields. A null
            // academicTermId becomes the literal string "NULL".
            binding.subjectAverageMarkView.setAverageMark(
                subjectAverage = item.mark,
                academicTerm = AcademicTerm(
                    item.mark.academicTermId ?: "NULL",
                    AcademicTermType.FINAL,
                    1,
                    Tense.FUTURE,
                    null,
                    null
                ),
                previouslyAcademicTermsTitle = item.previouslyAcademicTermsTitle
            )
        }
    }

fun subjectFinalMarkWrapperAdapterDelegateForNinthClass(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.SubjectFinalMarkWrapper, RecyclerItem, ItemSubjectMarksByAcademicTermsBinding>(
        { layoutInflater, parent -> ItemSubjectMarksByAcademicTermsBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.subjectMarksView.setSubjectFinalMarks(item.value)
        }
    }

fun subjectFinalMarkWrapperAdapterDelegateForOtherClasses(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.SubjectFinalMarkWrapper, RecyclerItem, ItemSubjectFinalMarkBinding>(
        { layoutInflater, parent -> ItemSubjectFinalMarkBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.subjectFinalMarkView.setSubjectFinalMark(item.value)
        }
    }

/**
 * The delegate block is empty because the placeholder layout needs no item data.
 */
fun noSubjectFinalMarksAdapterDelegate(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.EmptySubjectFinalMarks, RecyclerItem, ItemSubjectMarksByAcademicTermsEmptyBinding>(
        { layoutInflater, parent -> ItemSubjectMarksByAcademicTermsEmptyBinding.inflate(layoutInflater, parent, false) }
    ) {

    }

fun loadingSubjectFinalMarksAdapterDelegate(): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.LoadingSubjectFinalMarks, RecyclerItem, ItemContentLoadingProgressBarBinding>(
        { layoutInflater, parent -> ItemContentLoadingProgressBarBinding.inflate(layoutInflater, parent, false) }
    ) {

    }

fun errorLoadingSubjectFinalMarksAdapterDelegate(
    actionButtonClickListener: (View) -> Unit
): AdapterDelegate<List<RecyclerItem>> =
    adapterDelegateViewBinding<RecyclerItem.ErrorLoadingSubjectFinalMarks, RecyclerItem, ItemSubjectMarksByAcademicTermsLoadingErrorBinding>(
        { layoutInflater, parent -> ItemSubjectMarksByAcademicTermsLoadingErrorBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The listener is attached once when the view holder is created, not in bind. So a holder
        // does not re-register it each time it is rebound, and every error row shares the same
        // callback.
        binding.contentLoadingErrorView.setActionButtonOnClickListener(actionButtonClickListener)
    }
