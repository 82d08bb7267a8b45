/*
 * Produces a LayoutInflater from the context of whatever parent ViewGroup it is given, as a plain
 * function object.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

private object ParentLayoutInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parentViewGroup: ViewGroup) =
        LayoutInflater.from(parentViewGroup.context)

}
