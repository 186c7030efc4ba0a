/*
 * Adds spacing around RecyclerView grid items and paints it: getItemOffsets gives each item its
 * left, right and bottom share of the gaps, and onDraw reuses those offsets to fill the strips
 * beneath the children. The Builder turns dimension and color resource ids into pixels and a color
 * int, then passes them to the private constructor.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔线：列与列之间 horizontalSpan，行与行之间 verticalSpan，用 color 填充；
 * showLastLine 为 false 时最后一行下方不留间隔
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint;

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so items get no side offsets and only the
        // bottom gap.
        return 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows, and the last row is where
        // position / 3 == 2.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Assumes each item occupies exactly one span, so position modulo spanCount is its column.
        int column = position % spanCount;
        // 每列分到相同的总偏移，条目宽度一致
        outRect.left = column * horizontalSpan / spanCount;
        // With horizontalSpan 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0; neighbouring right and left offsets always add up
        // to 30.
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // With showLastLine false and 7 items in 3 columns, only position 6 loses its bottom gap.
        if (showLastLine || !isLastRow(position, spanCount, state.getItemCount())) {
            outRect.bottom = verticalSpan;
        } else {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Recomputes this child's offsets so the painted strips match exactly the space layout
            // reserved.
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (offsets.left > 0) {
                // The side strips run down past the child's bottom by the bottom gap, filling the
                // corner where row and column gaps meet.
                c.drawRect(left - offsets.left, top, left, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.bottom > 0) {
                // The bottom strip spans only the child's width; the side strips cover the
                // corners.
                c.drawRect(left, bottom, right, bottom + offsets.bottom, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        /**
         * Defaults: both spans are 0 px, and the last row keeps its bottom gap unless
         * setShowLastLine(false) is called.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 列间距，尺寸资源 id
         */
        public Builder setHorizontalSpan(int dimenRes) {
            // Resolved immediately with the builder's context; getDimensionPixelSize rounds to
            // whole pixels.
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 行间距，尺寸资源 id
         */
        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 间隔颜色，颜色资源 id
         */
        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
