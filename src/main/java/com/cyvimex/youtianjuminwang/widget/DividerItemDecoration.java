/*
 * Draws flat-colour dividers under each RecyclerView child, plus a strip to its right for
 * orientation 2, and reserves matching space.
 */
package com.cyvimex.youtianjuminwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int right;
    private final int height;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // Default: a one-pixel line in a fixed colour.
        this(context, orientation, 1, 0xFFE6E6E6);
    }

    public DividerItemDecoration(Context context, int orientation, int height, int color) {
        // Example: orientation 2 with height 1 gives a 1px right gap; any other orientation gives
        // none.
        this.right = orientation == 2 ? height : 0;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, right, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // The bottom strip extends under the right gap so the corners meet.
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight() + right, v.getBottom() + height, paint);
            // With right 0 this rect has no width and draws nothing.
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + right, v.getBottom(), paint);
        }
    }
}
