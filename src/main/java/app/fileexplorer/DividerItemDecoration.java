/*
 * Draws the theme's list divider drawable below and to the right of every visible RecyclerView
 * child, and insets each item by a fixed pixel offset on all four sides. The constructor reads the
 * drawable once, and onDraw reuses it, moving its bounds for each child before each draw.
 */
package app.fileexplorer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] themeAttrs = { android.R.attr.listDivider };
    public Drawable divider;

    public int offset = 3;

    public DividerItemDecoration(Context context) {
        // Reads android:listDivider from the current theme, and the TypedArray is recycled
        // straight after so the pooled array is handed back.
        TypedArray attributes = context.obtainStyledAttributes(themeAttrs);
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        // Divider below each child
        for(int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = this.divider.getIntrinsicHeight() + top;
            // The horizontal divider reaches one divider width past the child's right edge, so it
            // also covers the corner where it meets the vertical divider drawn in the next loop.
            this.divider.setBounds(left, top, this.divider.getIntrinsicWidth() + right, bottom);
            this.divider.draw(canvas);
        }

        int verticalChildCount = parent.getChildCount();

        // Divider to the right of each child
        for(int index = 0; index < verticalChildCount; ++index) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            // Example: a child whose right edge is at 200 with no right margin, and a divider 2
            // wide, gets a vertical strip from x 200 to 202.
            int right = this.divider.getIntrinsicWidth() + left;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item is inset by offset pixels on each side, so with the default of 3, two
        // neighbouring items end up 6 pixels apart.
        outRect.set(offset, offset, offset, offset);
    }
}
