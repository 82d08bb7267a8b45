/*
 * Extends SpacesItemDecoration with edge spacing. The base class first sets the gap between items.
 * Then the first adapter position gets a head offset and the last gets a tail offset, each on the
 * side facing the list edge. The setters change these values for offsets computed afterwards.
 */
package com.vk.lists.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BoundariesSpacesItemDecoration extends SpacesItemDecoration {

    private int headSpace;
    private int tailSpace;

    /**
     * Builds a vertical list whose head and tail spaces are both edgeSpace.
     */
    public BoundariesSpacesItemDecoration(int space, int edgeSpace) {
        this(space, edgeSpace, false);
    }

    @SuppressWarnings("WeakerAccess")
    public BoundariesSpacesItemDecoration(int space, int edgeSpace, boolean horizontal) {
        this(space, edgeSpace, edgeSpace, horizontal);
    }

    public BoundariesSpacesItemDecoration(int space, int headSpace, int tailSpace, boolean horizontal) {
        super(space, horizontal);
        this.headSpace = headSpace;
        this.tailSpace = tailSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super runs first so that the edge values written below override whatever the base class
        // set on those sides.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        //noinspection ConstantConditions
        if (position == 0) {
            if (horizontal) {
                outRect.left = headSpace;
            } else {
                outRect.top = headSpace;
            }
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            if (horizontal) {
                outRect.right = tailSpace;
            } else {
                outRect.bottom = tailSpace;
            }
        }
    }

    @SuppressWarnings("unused")
    public void setHeadSpace(int headSpace) {
        this.headSpace = headSpace;
    }

    @SuppressWarnings("unused")
    public void setTailSpace(int tailSpace) {
        this.tailSpace = tailSpace;
    }
}
