package ru.telvenex.schoolboy.ui.common.list

/**
 * Marker for the rows of the delegation lists; each screen's row types implement it.
 */
interface RecyclerItem
