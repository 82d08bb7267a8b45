/*
 * Builds AdapterDelegates view-binding delegates for a list of a subject's year marks, each
 * handling one RecyclerItem subtype: marks, average mark, empty, loading and loading error. Each
 * delegate inflates its own layout and, where the item carries data, pushes it into a custom view.
 * The list switches between these states by changing which item subtypes it holds.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.databinding.ItemAverageMarkBinding
import ru.telvenex.schoolboy.databinding.ItemContentLoadingProgressBarBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsEmptyBinding
import ru.telvenex.schoolboy.databinding.ItemSubjectMarksByAcademicTermsLoadingErrorBinding
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.AverageMarkView

fun subjectYearMarkWrapperAdapterDelegate() =
    adapterDelegateViewBinding<RecyclerItem.SubjectYearMarkWrapper, RecyclerItem, ItemSubjectMarksByAcademicTermsBinding>(
        { layoutInflater, root -> ItemSubjectMarksByAcademicTermsBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // bind runs each time a holder is bound or reused, so the view always gets the current
            // item's marks.
            binding.subjectMarksView.setSubjectYearMarks(item.value)
        }
    }

/**
 * AverageMarkView needs an AcademicTerm, so a year term with fixed fields is built around the
 * mark, and no previous-terms title is passed.
 */
fun markAverage() =
    adapterDelegateViewBinding<RecyclerItem.AverageMarkWrapper, RecyclerItem, ItemAverageMarkBinding>(
        { layoutInflater, root -> ItemAverageMarkBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The mark is shown as a year term; a missing term id falls back to "NULL"
            binding.subjectAverageMarkView.setAverageMark(
                item.mark,
                AcademicTerm(
                    item.mark.academicTermId ?: "NULL",
                    AcademicTermType.YEAR,
                    1,
                    Tense.FUTURE,
                    null,
                    null
                ),
                previouslyAcademicTermsTitle = null
            )
        }
    }

/**
 * With no bind block, the empty layout shows only its static content.
 */
fun noSubjectYearMarksAdapterDelegate() =
    adapterDelegateViewBinding<RecyclerItem.EmptySubjectYearMarks, RecyclerItem, ItemSubjectMarksByAcademicTermsEmptyBinding>(
        { layoutInflater, root ->
            ItemSubjectMarksByAcademicTermsEmptyBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {}

/**
 * Shows only the static progress layout, since the loading item carries no data to bind.
 */
fun loadingSubjectYearMarksAdapterDelegate() =
    adapterDelegateViewBinding<RecyclerItem.LoadingSubjectYearMarks, RecyclerItem, ItemContentLoadingProgressBarBinding>(
        { layoutInflater, root ->
            ItemContentLoadingProgressBarBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {}

fun errorLoadingSubjectYearMarksAdapterDelegate(
    actionButtonClickListener: (View) -> Unit
) = adapterDelegateViewBinding<RecyclerItem.ErrorLoadingSubjectYearMarks, RecyclerItem, ItemSubjectMarksByAcademicTermsLoadingErrorBinding>(
    { layoutInflater, root ->
        ItemSubjectMarksByAcademicTermsLoadingErrorBinding.inflate(
            layoutInflater,
            root,
            false
        )
    }
) {
    // Set in the delegate's setup block, not in bind, so the listener is attached once per created
    // holder, and every error item calls the same callback.
    binding.contentLoadingErrorView.setActionButtonOnClickListener(actionButtonClickListener)
}
