/*
 * An empty TransitionSet subtype; no transitions are added to it here.
 */
package ru.telvenex.schoolboy.ui.profile.story.animation

import android.transition.TransitionSet

class StoryTransition : TransitionSet()
