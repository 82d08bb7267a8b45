/*
 * Holds the optional "id" argument for the story view pager screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same "id" key. Both readers fall back to null when the
 * key is missing, so writing with toBundle and reading back with fromBundle gives an equal object.
 */
package ru.telvenex.schoolboy.ui.profile.story.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StoryBlocksViewPagerFragmentArgs(
    val id: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null id is still stored as an entry, so containsKey("id") is true on reading and
        // getString returns null.
        result.putString("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryBlocksViewPagerFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = StoryBlocksViewPagerFragmentArgs::class.java.classLoader
            val __ignoreResultId : String?
            if (bundle.containsKey("id")) {
                __ignoreResultId = bundle.getString("id")
            } else {
                __ignoreResultId = null
            }
            return StoryBlocksViewPagerFragmentArgs(__ignoreResultId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                StoryBlocksViewPagerFragmentArgs {
            val __ignoreResultId : String?
            if (savedStateHandle.contains("id")) {
                __ignoreResultId = savedStateHandle.get<String?>("id")
            } else {
                __ignoreResultId = null
            }
            return StoryBlocksViewPagerFragmentArgs(__ignoreResultId)
        }
    }
}
