/*
 * Returns the LayoutInflater tied to the parent ViewGroup's context, for StoryArchiveEntity rows.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object StoryArchiveInflater : Function1<ViewGroup, LayoutInflater> {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
