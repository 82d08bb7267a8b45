/*
 * Row model for one digest over a period, holding its cards and whether it was viewed.
 */
package ru.telvenex.schoolboy.ui.journal

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.journal.DigestCard
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class JournalDigestItem(
    val digestId: String,
    val period: Period,
    val viewed: Boolean,
    val digestCardList: List<DigestCard>
) : RecyclerItem
