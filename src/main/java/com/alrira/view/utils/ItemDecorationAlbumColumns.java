package com.alrira.view.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid with the given number of columns.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private final int mSizeGridSpacingPx;
    private final int mGridSize;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0)
            return;
        int column = position % mGridSize;
        // Each cell gives up an equal share of the gaps, so every column keeps the same width.
        outRect.left = column * mSizeGridSpacingPx / mGridSize;
        outRect.right = mSizeGridSpacingPx - (column + 1) * mSizeGridSpacingPx / mGridSize;
        if (position >= mGridSize)
            outRect.top = mSizeGridSpacingPx;
    }
}
