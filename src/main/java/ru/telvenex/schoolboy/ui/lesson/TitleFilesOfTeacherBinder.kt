/*
 * Makes the teacher-files heading visible whenever a row of that kind is bound.
 */
package ru.telvenex.schoolboy.ui.lesson

import android.view.View

internal val TitleFilesOfTeacherBinder: TitleFilesOfTeacherHolder.(List<Any>) -> Unit
    = {
        binding.filesFromTeacherTitleTextView.apply {
            visibility = View.VISIBLE
        }
    }
