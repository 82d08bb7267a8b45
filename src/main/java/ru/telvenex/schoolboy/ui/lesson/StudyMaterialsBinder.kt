/*
 * Binds a StudyMaterials item into the same study-materials row layout, with the same margin,
 * title, type name and button-label steps as the materials-for-implementation binder. It also
 * hides the result skeleton view, and it reports taps through onClickStudy with the material link
 * and the cookie parameter. Payloads are ignored, so each call redraws the whole row.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding

internal class StudyMaterialsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<StudyMaterials, ItemStudyMaterialsBinding>,
    private val onClickStudy: (String, String) -> Unit,
) : (List<Any?>) -> Unit {
    override fun invoke(it: List<Any?>): Unit =
        with(holder.binding) {
            val viewItem = root
            // The cast fails with ClassCastException unless the parent supplies
            // MarginLayoutParams.
            val layoutParam = viewItem.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.marginStart =
                holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
            layoutParam.marginEnd =
                holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
            viewItem.layoutParams = layoutParam

            materialTitleTextView.text = holder.item.homeworkMaterials.title
            // The layout is shared with other row types. This binder sets the skeleton to GONE on
            // every bind and never shows it.
            homeworkMaterialsResultSkeletonView.visibility = View.GONE

            materialDescriptionTextView.text = holder.item.homeworkMaterials.typeName
            buttonExecuteMaterial.apply {
                text = holder.item.homeworkMaterials.buttonName
                setOnClickListener {
                    onClickStudy.invoke(
                        holder.item.homeworkMaterials.link,
                        holder.item.cookieParameter,
                    )
                }
            }
        }
}
