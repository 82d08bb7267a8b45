/*
 * Bind callback that ignores its payloads and changes no views.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

object PollOffedEmptyBind : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) = Unit
}
