/*
 * A stateless singleton RecyclerItem with no data, so every use shares one instance.
 */
package ru.telvenex.schoolboy.ui.homework

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object LoadingVO : RecyclerItem
