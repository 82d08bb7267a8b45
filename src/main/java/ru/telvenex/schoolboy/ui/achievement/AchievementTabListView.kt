/*
 * A RecyclerView that sets a three-column grid layout as soon as it is built, so callers only need
 * to supply an adapter.
 */
package ru.telvenex.schoolboy.ui.achievement

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AchievementTabListView constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs){

    init {
        this.layoutManager = GridLayoutManager(context, 3)
    }

}
