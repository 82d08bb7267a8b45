/*
 * Gives the avatar delegate a LayoutInflater built from the parent view's context.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.view.LayoutInflater
import android.view.ViewGroup

private object SameRateInflater: Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
       return  LayoutInflater.from(parent.context)
    }
}
