package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonHomeworkStubBinding

// The placeholder is static and needs no binding.
internal val LessonHomeworkPlaceholderViewHolderSetup: (syringe: AdapterDelegateViewBindingViewHolder<LessonHomeworkPlaceholder, ItemLessonHomeworkStubBinding>) -> Unit = { }
