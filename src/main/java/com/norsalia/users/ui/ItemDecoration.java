/*
 * Draws a solid line of the given colour over the bottom height pixels of every child, inside the
 * child's bounds rather than in a gap between rows.
 */
package com.norsalia.users.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int height;
    private Paint paint = new Paint();

    public ItemDecoration(int orientation, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // e.g. height 2 and bottom 100 fill y 98 to 100.
            c.drawRect(child.getLeft(), child.getBottom() - height, child.getRight(), child.getBottom(), paint);
        }
    }
}
