/*
 * Builds the adapter delegates for a mixed List<Any> feed. Each factory pairs one item type with
 * an inflated view binding, so an adapter built from them picks the row layout by the item's
 * runtime class. Date separators show their text, loading rows need no binding, and estimate rows
 * are styled by bindItem from the entity's status string. The only way out of these rows is the
 * callback passed to estimatesListDelegate, which gets the failure text when a failed row is
 * tapped.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemEstimateBinding
import ru.telvenex.schoolboy.databinding.ItemHomeworkDateBinding
import ru.telvenex.schoolboy.databinding.ItemLoadingBinding
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.ui.homework.LoadingVO

fun estimateDateDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<EstimateDateSeparatorVO, Any, ItemHomeworkDateBinding>(
        { layoutInflater, root ->
            ItemHomeworkDateBinding.inflate(layoutInflater, root, false)
        },
    ) {
        bind {
            binding.homeworkDayTextView.text = item.text
        }
    }
}

fun estimatesListDelegate(
    onActionButtonClick: (text: PromoDialogContent.Text?) -> Unit
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<PayloadEstimateEntity, Any, ItemEstimateBinding>(
        { layoutInflater, root ->
            ItemEstimateBinding.inflate(layoutInflater, root, false)
        },
    ) {
        bind {
            bindItem(this, onActionButtonClick, item)
        }
    }
}

private fun bindItem(
    holder: AdapterDelegateViewBindingViewHolder<PayloadEstimateEntity, ItemEstimateBinding>,
    onActionButtonClick: (text: PromoDialogContent.Text?) -> Unit,
    entity: PayloadEstimateEntity
) {
    // Stores the bound entity on the row view, so code that holds only the view can reach its
    // data.
    holder.itemView.tag = entity
    // Only these two exact, case-sensitive strings are matched. Any other status falls to the else
    // branch and hides the amount.
    when (entity.status) {
        "SUCCESS" -> {
            holder.binding.statusAccumulatedTextView.visibility = View.VISIBLE
            holder.binding.statusAccumulatedTextView.text =
                holder.getString(
                    R.string.amount_estimate,
                    entity.value?.toInt() ?: 0
                )
            holder.binding.statusAccumulatedTextView.setTextColor(
                holder.getColor(R.color.green)
            )
            holder.binding.estimate.setBackgroundResource(R.color.white_black)
            // The empty listener replaces one left behind by a recycled FAIL row, so success rows
            // never fire the callback.
            holder.itemView.setOnClickListener {
            }
        }
        "FAIL" -> {
            holder.binding.statusAccumulatedTextView.visibility = View.VISIBLE
            holder.binding.statusAccumulatedTextView.text =
                holder.getString(R.string.amount_estimate, 0)
            holder.binding.statusAccumulatedTextView.setTextColor(
                holder.getColor(R.color.red)
            )
            holder.binding.estimate.setBackgroundResource(R.color.backround_layout)
            holder.itemView.setOnClickListener {
                // errorText may be null, and the callback's parameter type accepts that.
                onActionButtonClick(entity.errorText)
            }
        }
        else -> {
            // GONE removes the amount view from the layout, so it takes no space in the row.
            holder.binding.statusAccumulatedTextView.visibility = View.GONE
            holder.binding.estimate.setBackgroundResource(R.color.white_black)
            holder.itemView.setOnClickListener {
            }
        }
    }
    // These are set after the status branch in every case, so a recycled row never keeps the
    // previous subject or type text.
    holder.binding.subjectNameTextView.text = entity.subject
    holder.binding.cause.text = entity.type
}

/**
 * Nothing is bound, so every LoadingVO row looks the same.
 */
fun loadingDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<LoadingVO, Any, ItemLoadingBinding>(
        { layoutInflater, root ->
            ItemLoadingBinding.inflate(layoutInflater, root, false)
        },
    ) {}
}
