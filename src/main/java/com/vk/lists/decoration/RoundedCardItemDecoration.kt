/*
 * Paints rounded cards around groups of list items using BlockTypeProvider bits: 2 opens a card, 4
 * closes it with a gap below, and type 0 gets a plain background rectangle. getItemOffsets
 * reserves the gaps and onDraw fills type-0 items. onDrawOver walks the visible children from
 * bottom to top, merges each card into unionRect, fills the gap strips, masks the corners with a
 * background-colored bitmap, and then paints over the parent paddings. edgeFlags, the children
 * list and the scratch rects are shared across these steps, so drawItemsShape must run before
 * edgeFlags is cleared.
 */
package com.vk.lists.decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView

import com.vk.core.ui.themes.Themable
import com.vk.lists.BlockTypeProvider
import com.vk.lists.R
import com.vk.palette.VkThemeHelperBase

import kotlin.math.min

open class RoundedCardItemDecoration @JvmOverloads constructor(
        private val cornerRadius: Float,
        private val gap: Int,
        private val blockTypeProvider: BlockTypeProvider,
        @AttrRes bgColorRes: Int = R.attr.vk_background_page
) : RecyclerView.ItemDecoration(), Themable {

    companion object {
        /**
         * Orders views by ascending top, which restores visual order when children arrive out of
         * layout order.
         */
        private fun compareTop(view: View, view1: View): Int {
            return view.top.compareTo(view1.top)
        }
    }

    @AttrRes
    private val bgColorRes: Int

    private val unionRect = RectF()
    /**
     * Index 0 is set when the current group holds a card's first item, and index 1 when it holds a
     * card's last item. drawItemsShape reads both to choose which corners to round.
     */
    private val edgeFlags = BooleanArray(2)
    /**
     * A square about twice cornerRadius wide, filled with the background color outside an
     * inscribed circle. Its quarters are stamped onto card corners so the corners look rounded.
     */
    private var cornerBitmap: Bitmap
    private val cornerSrcRect = Rect()
    private val dstRect = Rect()
    private val paint: Paint
    private val itemBounds = RectF()
    /**
     * Scratch rect, also used by subclasses' getDecoratedBounds, which empties it after use.
     */
    protected val tempRect = Rect()
    private val children = ArrayList<View>()
    private var drawTopPadding = true
    private val comparator = Comparator(::compareTop)

    init {
        this.bgColorRes = bgColorRes
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL

        // The color must be set before createCornerBitmap runs, because that method draws with
        // this paint.
        paint.color = resolveBgColor()
        cornerBitmap = createCornerBitmap()
    }

    private fun resolveBgColor() =
            VkThemeHelperBase.resolveColor(bgColorRes)

    override fun changeTheme() {
        paint.color = VkThemeHelperBase.resolveColor(bgColorRes)
        // The bitmap is rebuilt because the old color is baked into it.
        cornerBitmap = createCornerBitmap()
    }

    /**
     * Записывает в [rectF] границы блока для [child].
     */
    open fun RecyclerView.getDecoratedBounds(child: View, rectF: RectF, position: Int? = null) {
        // Bounds include decoration offsets and margins, then shift by the view's translation so
        // they follow animations.
        getDecoratedBoundsWithMargins(child, tempRect)
        rectF.set(tempRect)
        rectF.offset(child.translationX, child.translationY)
        tempRect.setEmpty()
    }

    protected open fun shouldDrawLeftPadding() = true
    protected open fun shouldDrawRightPadding() = true
    protected open fun shouldDrawTopPadding() = drawTopPadding
    protected open fun shouldDrawBottomPadding() = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        if (adapter.itemCount == 0) return

        val itemCount = adapter.itemCount
        val position = parent.getChildAdapterPosition(view)

        if (position < 0 || position >= itemCount) {
            return
        }
        val decorationBlockType = blockTypeProvider.getBlockType(position)
        when {
            // Type 0 and any type with bit 4 reserve gap pixels under the item. Other types get no
            // offset.
            decorationBlockType == 0 -> outRect.bottom = gap
            decorationBlockType and 4 == 4 ->
                outRect.bottom = gap
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        if (adapter.itemCount == 0) return

        val itemCount = adapter.itemCount
        val childCount = parent.childCount

        (0 until childCount).forEach { i ->
            val view = parent.getChildAt(i) ?: return@forEach
            val position = parent.getChildAdapterPosition(view)
            if (position < 0 || position >= itemCount) {
                return@forEach
            }

            // Only type 0 gets a plain rectangle here, since cards are drawn in onDrawOver. This
            // call passes a position, which subclasses may use.
            if (blockTypeProvider.getBlockType(position) == 0) {
                parent.getDecoratedBounds(view, itemBounds, position)
                c.drawRect(itemBounds, paint)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        if (adapter.itemCount == 0) return

        val itemCount = adapter.itemCount
        val childCount = parent.childCount

        unionRect.setEmpty()
        edgeFlags.fill(false)

        children.clear()

        var prevTop = Int.MIN_VALUE
        // Сначала надо выбрать все вьюшки, упорядочить по top, так как иногда
        // например из-за анимаций или еще какой магии отрисовки
        // в parent сначала могут быть элементы дальше, потом ближе и т.д.
        // А мы рисуем по-предполагаемому порядку parent
        var needSort = false
        (0 until childCount).forEach { i ->
            val view = parent.getChildAt(i) ?: return@forEach
            children.add(view)
            // Sorting happens only when some child sits above the one before it.
            if (prevTop > view.top) {
                needSort = true
            }
            prevTop = view.top
        }

        if (needSort) {
            children.sortWith(comparator)
        }


        // NaN means nothing has been processed yet. It becomes the bottom of the lowest valid
        // child, then the top of each closed group.
        var lastEdge = Float.NaN
        (children.size - 1 downTo 0).forEach { iIndex ->
            val view = children[iIndex]
            // Walking bottom to top builds each card from its last item up to its first.
            val position = parent.getChildAdapterPosition(view)
            if (position < 0 || position >= itemCount) {
                return@forEach
            }

            parent.getDecoratedBounds(view, itemBounds)
            val decorationBlockType = blockTypeProvider.getBlockType(position)
            val canTop = decorationBlockType and 2 == 2
            val canBottom = decorationBlockType and 4 == 4
            if (lastEdge.isNaN()) lastEdge = itemBounds.bottom

            if (canBottom) {
                // The gap under a card's last item is cut off so it is not part of the card shape.
                itemBounds.bottom -= gap
            }

            if (unionRect.isEmpty) {
                unionRect.set(itemBounds)
            } else {
                unionRect.union(itemBounds)
            }
            if (canTop) {
                edgeFlags[0] = true
            }
            if (canBottom) {
                edgeFlags[1] = true
            }

            // Fills the gap below the card with the background color. For example, item bottom 500
            // with gap 16 fills 484..500.
            if (canBottom) {
                // Рисуем цвет фона до следующего блока. Просто прямоугольник
                canvas.drawRect(
                        unionRect.left,
                        min(unionRect.bottom, lastEdge - gap),
                        unionRect.right,
                        lastEdge,
                        paint
                )
            }

            // A group closes at type 0, at a card's first item, or at the topmost child. For
            // example, types 4, 1, 2 seen bottom to top merge into one rect, set both flags, and
            // close at the type-2 item.
            if (decorationBlockType == 0 ||
                    canTop || iIndex == 0) {
                //last in section
                unionRect.bottom = min(unionRect.bottom, lastEdge - gap)
                // The bottom is first clamped to at least gap above the previous edge. edgeFlags
                // must still hold this group's values when corners are drawn.
                drawItemsShape(canvas, children, position, parent, unionRect)
                // The next group above ends at this group's top.
                lastEdge = unionRect.top
                unionRect.setEmpty()
                edgeFlags.fill(false)
            }
        }

        // Padding fills are skipped if the adapter is missing or empty at this point.
        val currentAdapter = parent.adapter
        if (currentAdapter == null || currentAdapter.itemCount == 0) {
            return
        }

        // The left and right paddings are filled over the full parent height.
        if (shouldDrawLeftPadding()) {
            val paddingL = parent.paddingLeft
            if (paddingL > 0) {
                tempRect.set(0, 0, paddingL, parent.height)
                itemBounds.set(tempRect)
                canvas.drawRect(itemBounds, paint)
            }
        }
        if (shouldDrawRightPadding()) {
            val paddingR = parent.paddingRight
            if (paddingR > 0) {
                tempRect.set(parent.width - paddingR, 0, parent.width, parent.height)
                itemBounds.set(tempRect)
                canvas.drawRect(itemBounds, paint)
            }
        }

        // Fills the top strip only when the first sorted child is item 0 and starts below the
        // parent's top.
        if (shouldDrawTopPadding() && parent.paddingTop > 0 && children.isNotEmpty()) {
            val view = children.first()
            val position = parent.getChildAdapterPosition(view)
            parent.getDecoratedBounds(view, itemBounds)
            if (position == 0 && itemBounds.top > 0) {
                // Есть вертикальный зазор между краем родителя и первым элементом
                tempRect.set(parent.paddingLeft, 0, parent.width - parent.paddingRight, itemBounds.top.toInt())
                itemBounds.set(tempRect)
                canvas.drawRect(itemBounds, paint)
            }
        }

        if (shouldDrawBottomPadding()) {
            val view = children.lastOrNull()
            if (view != null) {
                val position = parent.getChildAdapterPosition(view)
                // Applies only when the last visible child is the last adapter item. The fill
                // starts at its bottom, less the gap if it ends a card, and reaches to
                // parent.bottom.
                if (position == currentAdapter.itemCount - 1) {
                    parent.getDecoratedBounds(view, itemBounds)
                    // Будем рисовать не с боттома элемента, а с паддинга позади
                    val decorationBlockType = blockTypeProvider.getBlockType(position)
                    val decorated = decorationBlockType and 4 == 4
                    if (decorated) {
                        itemBounds.bottom -= gap
                    }
                    tempRect.set(parent.paddingLeft, itemBounds.bottom.toInt(), parent.width - parent.paddingRight, parent.bottom)
                    itemBounds.set(tempRect)
                    canvas.drawRect(itemBounds, paint)
                }
            }
        }
    }

    fun setShouldDrawTopPadding(draw: Boolean) {
        this.drawTopPadding = draw
    }

    private fun createCornerBitmap(): Bitmap {
        // Rounded to the nearest int, so radius 8 gives a 16 by 16 bitmap.
        val size = (2 * cornerRadius + 0.5f).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val path = Path()
        // The inverse fill paints everything outside the oval and leaves the circle transparent.
        path.fillType = Path.FillType.INVERSE_WINDING
        path.addOval(0f, 0f, size.toFloat(), size.toFloat(), Path.Direction.CW)
        canvas.drawPath(path, paint)
        bitmap.prepareToDraw()
        return bitmap
    }

    private fun drawItemsShape(c: Canvas, children: ArrayList<View>, itemHolder: Int, parent: RecyclerView, unionRect: RectF) {
        val firstEdge = edgeFlags[0]
        val lastEdge = edgeFlags[1]
        if (firstEdge || lastEdge) {
            // Each corner uses a quarter of the bitmap, 8 by 8 when it is 16 wide.
            val cornerSize = cornerBitmap.width / 2
            val width = (unionRect.width() + 0.5f).toInt()
            val height = (unionRect.height() + 0.5f).toInt()
            cornerSrcRect.set(0, 0, cornerSize, cornerSize)
            dstRect.set(cornerSrcRect)

            (0 until 4).forEach { i ->
                val isLeft = i % 2 == 0
                // Values 0..3 of i are top-left, top-right, bottom-left and bottom-right. Top
                // corners need edgeFlags[0], bottom ones edgeFlags[1].
                val isTop = i / 2 == 0
                if (isTop && !firstEdge || !isTop && !lastEdge) return@forEach

                // Picks the matching bitmap quarter, then places it at the same corner of
                // unionRect using the rounded width and height.
                val srcLeftOffset = if (isLeft) 0 else cornerBitmap.width - cornerSize
                val srcTopOffset = if (isTop) 0 else cornerBitmap.height - cornerSize
                cornerSrcRect.offsetTo(srcLeftOffset, srcTopOffset)

                val dstLeftOffset = if (isLeft) 0 else width - cornerSize
                val dstTopOffset = if (isTop) 0 else height - cornerSize
                dstRect.offsetTo(dstLeftOffset, dstTopOffset)
                dstRect.offset(unionRect.left.toInt(), unionRect.top.toInt())

                c.drawBitmap(cornerBitmap, cornerSrcRect, dstRect, null)
            }
        }
    }
}
