/*
 * Fills one study-materials row for a MaterialsForImplementation item: it sets the row's start and
 * end margins from one dimension resource, shows the material's title, type name and button label,
 * and routes button taps to onClickExecute. The instance is a function of the payload list,
 * matching the shape of an adapter-delegate bind callback. The payload list is ignored, so every
 * call rebinds the whole row.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemStudyMaterialsBinding

internal class MaterialsForImplementationBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<MaterialsForImplementation, ItemStudyMaterialsBinding>,
    private val onClickExecute: (String, String) -> Unit,
) : (List<Any?>) -> Unit {
    override fun invoke(it: List<Any?>): Unit =
        with(holder.binding) {
            val viewItem = root
            // The cast expects the parent to give the root margin-aware layout params. Any other
            // params type throws ClassCastException here.
            val layoutParam = viewItem.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.marginStart =
                holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
            layoutParam.marginEnd =
                holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
            // Assigning the params back makes the view request a new layout, which applies the
            // changed margins.
            viewItem.layoutParams = layoutParam

            materialTitleTextView.text = holder.item.homeworkMaterials.title
            materialDescriptionTextView.text = holder.item.homeworkMaterials.typeName
            buttonExecuteMaterial.apply {
                text = holder.item.homeworkMaterials.buttonName
                // The listener reads holder.item when the tap happens, not at bind time, so a
                // recycled holder reports the link and cookie of the item it shows now.
                setOnClickListener {
                    onClickExecute.invoke(
                        holder.item.homeworkMaterials.link,
                        holder.item.cookieParameter,
                    )
                }
            }
        }
}
