package ru.telvenex.schoolboy.ui.lesson

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Uses the parent's context so the header row shares its theme and resources.
 */
internal object TitleFilesOfTeacherInflater : (ViewGroup) -> LayoutInflater {
    override operator fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
