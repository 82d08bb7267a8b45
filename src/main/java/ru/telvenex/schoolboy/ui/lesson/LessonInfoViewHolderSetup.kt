/*
 * Registers a LessonInfoBindAction on each new lesson info holder. The library then runs that
 * action on every bind, using the holder's current item.
 */
package ru.telvenex.schoolboy.ui.lesson

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telvenex.schoolboy.databinding.ItemLessonDescriptionBinding

internal val LessonInfoViewHolderSetup: (syringe: AdapterDelegateViewBindingViewHolder<LessonInfo, ItemLessonDescriptionBinding>) -> Unit = { syringe: AdapterDelegateViewBindingViewHolder<LessonInfo, ItemLessonDescriptionBinding> ->
    syringe.bind(LessonInfoBindAction(syringe))
}
