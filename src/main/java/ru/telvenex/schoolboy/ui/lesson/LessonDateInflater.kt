/*
 * Returns the layout inflater from the parent's context for inflating date rows.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

object LessonDateInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup) = LayoutInflater.from(viewGroup.context)
}
