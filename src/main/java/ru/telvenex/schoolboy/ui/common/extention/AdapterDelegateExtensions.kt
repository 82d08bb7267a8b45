/*
 * Extensions for adapterdelegates adapters that read and change the item list in place or replace
 * it outright. The in-place mutators cast items to MutableList, so items must already hold a
 * non-null mutable list. None of them notify the adapter, so the caller must do that.
 */
package ru.telvenex.schoolboy.ui.common.extention

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter

/**
 * Returns null when items is null, is empty, or starts with an element that is not an R.
 */
inline fun <T: Any, reified R> AbsDelegationAdapter<List<T>>.firstOrNull(): R? =
    items?.firstOrNull() as? R

fun <T : Any> AbsDelegationAdapter<List<T>>.add(item: T): Boolean = (items as MutableList<T>).add(item)

fun <T : Any> AbsDelegationAdapter<List<T>>.add(position: Int, item: T) = (items as MutableList<T>).add(position, item)

fun <T : Any> AbsDelegationAdapter<List<T>>.addAll(collection: Collection<T>): Boolean =
    (items as MutableList<T>).addAll(collection)

fun <T : Any> AbsDelegationAdapter<List<T>>.clear() = (items as MutableList<T>).clear()

fun <T : Any> AbsDelegationAdapter<List<T>>.removeAt(position: Int) = (items as MutableList<T>).removeAt(position)

/**
 * Replaces the whole list and redraws every row, since no finer change is reported.
 */
fun <T : Any> AbsDelegationAdapter<T>.swapItems(newItems: T) {
    items = newItems
    notifyDataSetChanged()
}
