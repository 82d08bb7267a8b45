/*
 * Gives every item except the first a fixed gap on its leading side, so space appears only between
 * items and never before the first one. Horizontal lists put the gap on the left, or on the right
 * in right-to-left layouts. Vertical lists put it on top.
 */
package com.vk.lists.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    protected int space;
    protected final boolean horizontal;

    /**
     * Defaults to a horizontal list.
     */
    public SpacesItemDecoration(int space) {
        this.space = space;
        this.horizontal = true;
    }

    public SpacesItemDecoration(int space, boolean horizontal) {
        this.space = space;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Counts as right-to-left if either the view's resolved direction or the app configuration
        // says so.
        boolean isRtl = (parent.isLayoutDirectionResolved() && parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                || parent.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Position 0, or RecyclerView.NO_POSITION (-1), gets a zero offset. For example, space 8
        // at position 3 in a left-to-right horizontal list sets left to 8.
        int position = parent.getChildLayoutPosition(view);
        if (horizontal) {
            if (position > 0) {
                if (isRtl) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
            } else {
                if (isRtl) {
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                }
            }
        } else {
            if (position > 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }

    @SuppressWarnings("unused")
    public void setSpace(int space) {
        this.space = space;
    }
}
