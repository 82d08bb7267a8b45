package com.vk.lists.decoration

import com.vk.lists.BlockTypeProvider

/**
 * Дефолтный класс для определения типов ячеек рекуклера для RoundedCardItemDecoration.
 */
class CardDecorationHelper(val simpleCardProvider: SimpleCardProvider) : BlockTypeProvider {

    interface SimpleCardProvider {
        fun shouldDrawDivider(position: Int): Boolean
        fun itemCount(): Int
    }

    // Bit 2 marks the first item of a section, bit 4 marks the last one
    override fun getBlockType(position: Int): Int {
        val itemCount = simpleCardProvider.itemCount()
        if (position < 0 || position >= itemCount) {
            // Positions outside the adapter range get the plain type 1, with no section edge
            // flags.
            return 1
        }
        val top = position == 0 || simpleCardProvider.shouldDrawDivider(position - 1)
        val bottom = simpleCardProvider.shouldDrawDivider(position)
        // This value is computed but no branch below reads it.
        val nextDrawsDivider = position < itemCount - 1 && simpleCardProvider.shouldDrawDivider(position + 1)
        return when {
            // 6 is 2 or 4: the item both starts and ends a section.
            top && bottom -> 6
            top -> 2
            bottom -> 4
            else -> 1
        }
    }

}
