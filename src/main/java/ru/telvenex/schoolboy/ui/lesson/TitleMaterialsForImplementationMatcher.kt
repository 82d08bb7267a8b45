/*
 * Picks rows by item type alone and ignores the list and position.
 */
package ru.telvenex.schoolboy.ui.lesson

val TitleMaterialsForImplementationMatcher = { data : Any?, items : List<Any>, position: Int ->
    data is TitleMaterialsForImplementation
}
