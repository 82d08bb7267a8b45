/*
 * Selects the Service row for any Service item, ignoring the list and position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.data.network.response.Service

object ServiceDelegateViewType : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean = item is Service
}
