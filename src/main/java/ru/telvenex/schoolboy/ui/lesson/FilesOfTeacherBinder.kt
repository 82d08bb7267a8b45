/*
 * Fills a teacher-material row each time its view holder is bound: it sets horizontal margins,
 * wires the open button, and shows the title and file size. The holder supplies both the binding
 * and the current FilesOfTeacherMaterials item.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemMaterialFromTeacherBinding
import ru.telvenex.schoolboy.util.bytesToMegabytes

internal class FilesOfTeacherBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<FilesOfTeacherMaterials, ItemMaterialFromTeacherBinding>,
    private val onClickOpen: (link: String) -> Unit
) : (List<Any>) -> Unit {

    override operator fun invoke(it: List<Any>) {
        val binding = holder.binding
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
        params.marginStart = holder.context.resources.getDimensionPixelSize(R.dimen.application___dimen__x4)
        binding.root.layoutParams = params
        // The lambda reads holder.item only when clicked, so it opens the link of whichever item
        // is bound at that moment.
        binding.buttonOpenFile.setOnClickListener { onClickOpen(holder.item.homeworkMaterials.link) }
        val fileSizeMb = binding.fileSizeTextView
        fileSizeMb.text = holder.getString(
            R.string.mb_whole,
            holder.item.homeworkMaterials.fileSize?.bytesToMegabytes()?.toFloat() ?: 0f
        )
        // With a null size the text is still formatted from 0f, but the view is gone, so it never
        // shows.
        fileSizeMb.visibility =
            if (holder.item.homeworkMaterials.fileSize != null) View.VISIBLE else View.GONE
        binding.fileTitleTextView.text = holder.item.homeworkMaterials.title
    }

}
