package ru.telvenex.schoolboy.ui.homework

/**
 * The date heading over the homework of one day, already formatted; a sticky header in the lists.
 */
data class HomeworkDateSeparatorVO(val text: String)
