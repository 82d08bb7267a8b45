/*
 * Gives the "more stories" delegate an inflater built from the parent view's context, so rows use
 * its theme.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

internal object MoreStoriesDelegateLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
