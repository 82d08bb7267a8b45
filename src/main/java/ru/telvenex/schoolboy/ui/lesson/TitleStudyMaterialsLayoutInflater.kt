/*
 * Returns a LayoutInflater built from the parent view's context.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

val TitleStudyMaterialsLayoutInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}
