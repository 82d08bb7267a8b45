/*
 * Contract for a mutable list of items shown on screen. Items can be changed by index, by index
 * range, by value or by predicate. Kotlin function types carry predicates, item transforms and
 * iteration callbacks.
 */
package com.vk.lists;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DataSet<T> {

    /**
     * @return list with items for display
     */
    List<T> getList();

    /**
     * Change source items.
     *
     * @param newItems - new list of items
     */
    void setItems(final List<? extends T> newItems);

    /**
     * @return items count
     */
    int size();

    void insertItemAt(final int index, final T item);

    void moveItem(final int fromPosition, final int toPosition);

    void updateItemAt(final int position, final T newValue);

    void removeItemAt(final int position);

    void clear();

    void insertRangeAt(final int fromIndex, final List<T> list);

    void updateRangeAt(final int fromIndex, final List<T> list);

    /**
     * The range is given as a start index and a count, unlike the list-based range methods above.
     */
    void removeRangeAt(final int fromIndex, final int count);

    void appendItem(final T item);

    void appendItems(final List<T> items);

    void prependItem(final T item);

    void prependItems(final List<T> items);

    int indexOf(final T item);

    int indexOf(final Function1<? super T, Boolean> firstPredicate);

    void forEach(Function1<? super T, Unit> callback);

    /**
     * The callback receives the position boxed as Integer first, then the item.
     */
    void forEachIndexed(Function2<? super Integer, ? super T, Unit> callback);

    T getItemAt(final int position);

    T findItem(Function1<? super T, Boolean> firstPredicate);

    boolean contains(final T item);

    boolean contains(final Function1<? super T, Boolean> predicate);

    void removeItem(final T item);

    void removeItem(final Function1<? super T, Boolean> predicate);

    /**
     * Unlike the removeItem overloads, this reports through its boolean result.
     */
    boolean removeIf(final Function1<? super T, Boolean> predicate);

    void updateItem(final T oldItem, final T newItem);

    /**
     * The transform receives the current item and returns the value that replaces it.
     */
    void updateItem(final T oldItem, final Function1<? super T, ? extends T> transforms);

    void updateItem(final Function1<? super T, Boolean> predicate, final T newItem);

    void updateItem(final Function1<? super T, Boolean> predicate,
                    final Function1<? super T, ? extends T> transforms);

    /**
     * Takes the same predicate and transform pair as the last updateItem overload.
     */
    void updateItems(final Function1<? super T, Boolean> predicate,
                     final Function1<? super T, ? extends T> transforms);
}
