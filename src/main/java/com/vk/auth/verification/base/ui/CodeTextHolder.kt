package com.vk.auth.verification.base.ui

/**
 * Fixed-size buffer of code cells; capacity never changes after construction, and each cell holds
 * one char or null.
 */
class CodeTextHolder(capacity: Int) {
    val size: Int
        get() = symbols.size

    /**
     * Массив, в котором хранится 'текущий' код. Пустые ячейки (символа на этой позиции нет) хранят null.
     */
    private val symbols: Array<Char?> = arrayOfNulls(capacity)

    private fun checkPosition(position: Int) {
        if (!isValidPosition(position)) {
            throw IllegalArgumentException("Passed position goes beyond text boundaries: position = $position")
        }
    }

    /**
     * Под провалидированной позицией мы понимаем позицию в массиве.
     */
    fun isValidPosition(position: Int) = position in symbols.indices

    operator fun get(position: Int): Char? {
        checkPosition(position)
        return symbols[position]
    }

    fun set(position: Int, newSymbol: Char) {
        checkPosition(position)
        symbols[position] = newSymbol
    }

    fun removeAt(position: Int) {
        checkPosition(position)
        symbols[position] = null
    }

    /**
     * Clears every cell before copying, so a code shorter than capacity leaves the tail empty;
     * characters beyond capacity are dropped, e.g. capacity 4 and "123456" keeps "1234".
     */
    fun setFullCode(code: String) {
        // сначала заполняем массив 'пустыми' значениями
        for (i in symbols.indices) {
            symbols[i] = null
        }
        // потом начинаем посимвольно проходить по запрашиваемым значениям и вставлять их в массив
        for ((value, symbol) in code.withIndex()) {
            if (value in symbols.indices) {
                symbols[value] = symbol
            }
        }
    }

    /**
     * Unlike get, never throws: an out-of-range position simply reports false.
     */
    fun isCharPresentAtPosition(position: Int): Boolean {
        return isValidPosition(position) && symbols[position] != null
    }

    override fun toString(): String {
        // Empty cells are skipped, so with cells [1, null, 3] this gives "13" and the result can
        // be shorter than size.
        return symbols.filterNotNull().joinToString("")
    }
}
