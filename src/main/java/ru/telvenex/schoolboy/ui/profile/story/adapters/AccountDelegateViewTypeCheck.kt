/*
 * Claims an item for the account delegate only when it is an AccountInfo; list and position are
 * ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.profile.AccountInfo

internal object AccountDelegateViewTypeCheck : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, list: List<Any>, pos: Int): Boolean {
        return item is AccountInfo
    }
}
