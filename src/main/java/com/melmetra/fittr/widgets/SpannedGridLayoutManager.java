/*
 * Each layout pass runs placeItems, which stores every item's cell rectangle in places and sets
 * the row count. fill then turns those rectangles into pixel bounds using cellWidth and
 * cellHeight, shifts them by scrollY, and binds only the items that cross the visible band.
 * Scrolling changes only scrollY and calls fill again, so placements are reused until the next
 * layout. The scroll offset is kept between 0 and maxScroll().
 */
package com.melmetra.fittr.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling grid of {@code columns} equal columns whose items may cover several
 * columns and rows. Each item takes the first free place, row by row, where its span fits; a
 * cell's height is its width divided by {@code cellAspectRatio}.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public interface SpanLookup {
        SpanSize getSpanSize(int position);
    }

    /** Columns and rows one item covers. */
    public static class SpanSize {
        public final int width;
        public final int height;

        public SpanSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final SpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;

    /** Each item's place, in cells: left column, top row, right column, bottom row (exclusive). */
    private final List<Rect> places = new ArrayList<>();
    private int rowCount;
    private int cellWidth;
    private int cellHeight;
    /**
     * Pixels scrolled from the top of the grid.
     */
    private int scrollY;
    /**
     * These are set by the last fill, in position order, so first is the lowest position shown
     * rather than the topmost on screen; they are NO_POSITION when nothing crosses the band.
     */
    private int firstVisiblePosition = RecyclerView.NO_POSITION;
    private int lastVisiblePosition = RecyclerView.NO_POSITION;

    public SpannedGridLayoutManager(SpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter resets all state, so a later non-empty layout starts again at the top.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            places.clear();
            rowCount = 0;
            scrollY = 0;
            firstVisiblePosition = lastVisiblePosition = RecyclerView.NO_POSITION;
            return;
        }
        // Integer division leaves leftover pixels unused at the right; for example, width 1000
        // with no padding and 3 columns gives cellWidth 333, and a ratio of 1.5 then gives
        // cellHeight 222.
        cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        cellHeight = Math.round(cellWidth / cellAspectRatio);
        placeItems(state.getItemCount());
        // This clamps the old offset after the item count or size has changed, so a grid that has
        // shrunk does not stay scrolled past its end.
        scrollY = Math.min(scrollY, maxScroll());
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // No attached views means nothing has been laid out yet, so no scroll is consumed.
        if (getChildCount() == 0) {
            return 0;
        }
        // For example, scrollY 100 with dy -250 gives target 0 and consumed -100; returning less
        // than dy tells RecyclerView that the edge was reached.
        int target = Math.max(0, Math.min(scrollY + dy, maxScroll()));
        int consumed = target - scrollY;
        if (consumed != 0) {
            scrollY = target;
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < places.size()) {
            // Puts the item's top row at the top of the band unless that would scroll past the
            // end; the new offset is applied in the coming layout pass. Positions not yet placed
            // are ignored.
            scrollY = Math.min(places.get(position).top * cellHeight, maxScroll());
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return visibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // This is the full grid height, which together with the offset and extent sizes the
        // scrollbar.
        return rowCount * cellHeight;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    /** Forgets the places and goes back to the top, for a list that is loaded again. */
    public void reset() {
        places.clear();
        rowCount = 0;
        scrollY = 0;
        firstVisiblePosition = lastVisiblePosition = RecyclerView.NO_POSITION;
        requestLayout();
    }

    /**
     * Packs items first-fit, in position order. Rows are scanned downward from the first row with
     * a free cell, and columns left to right, until the span fits. Example with 3 columns and
     * spans 2x2, 1x1, 1x1, 3x1: the items land at column 0 row 0, column 2 row 0, column 2 row 1,
     * and column 0 row 2.
     */
    private void placeItems(int itemCount) {
        places.clear();
        List<boolean[]> taken = new ArrayList<>();
        int firstOpenRow = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanSize size = spanLookup.getSpanSize(position);
            // The width is clamped to 1..columns, so the column loop always has a start that fits;
            // the height is at least 1.
            int width = Math.max(1, Math.min(size.width, columns));
            int height = Math.max(1, size.height);
            Rect place = null;
            // This loop always ends, because rows past the end of taken count as free in isFree.
            for (int row = firstOpenRow; place == null; row++) {
                for (int column = 0; column + width <= columns && place == null; column++) {
                    if (isFree(taken, row, column, width, height)) {
                        place = new Rect(column, row, column + width, row + height);
                    }
                }
            }
            for (int row = place.top; row < place.bottom; row++) {
                // Rows are added on demand, so taken ends at the lowest occupied row and its size
                // is the row count.
                while (taken.size() <= row) {
                    taken.add(new boolean[columns]);
                }
                for (int column = place.left; column < place.right; column++) {
                    taken.get(row)[column] = true;
                }
            }
            places.add(place);
            // Skipping full rows saves rescanning the packed top of the grid. A row with a gap
            // stays open, so a later small item can fill a hole left earlier.
            while (firstOpenRow < taken.size() && isFull(taken.get(firstOpenRow))) {
                firstOpenRow++;
            }
        }
        rowCount = taken.size();
    }

    private static boolean isFree(List<boolean[]> taken, int top, int left, int width, int height) {
        // Rows at or beyond taken.size() do not exist yet and so are free.
        for (int row = top; row < top + height && row < taken.size(); row++) {
            for (int column = left; column < left + width; column++) {
                if (taken.get(row)[column]) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isFull(boolean[] row) {
        for (boolean cell : row) {
            if (!cell) {
                return false;
            }
        }
        return true;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        // This is zero when the whole grid fits in the view, which blocks all scrolling.
        return Math.max(0, rowCount * cellHeight - visibleHeight());
    }

    /** Lays out the items that cross the visible band and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap first. Views for positions that are still visible come
        // back from scrap through getViewForPosition, and whatever remains afterwards is recycled.
        detachAndScrapAttachedViews(recycler);
        int bandTop = scrollY;
        int bandBottom = scrollY + visibleHeight();
        firstVisiblePosition = lastVisiblePosition = RecyclerView.NO_POSITION;
        Rect insets = new Rect();
        for (int position = 0; position < places.size(); position++) {
            Rect place = places.get(position);
            int top = place.top * cellHeight;
            int bottom = place.bottom * cellHeight;
            // The test is half-open: an item ending exactly at bandTop, or starting exactly at
            // bandBottom, is treated as off screen.
            if (bottom <= bandTop || top >= bandBottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Decoration insets are taken out of the cell area, so the view together with its
            // decorations fills exactly the spanned cells.
            calculateItemDecorationsForChild(view, insets);
            int width = place.width() * cellWidth;
            int height = place.height() * cellHeight;
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, width - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + place.left * cellWidth;
            // Converts grid pixels to view pixels; for example, a row starting at 660 with scrollY
            // 600 and no top padding is drawn at 60.
            int shownTop = getPaddingTop() + top - scrollY;
            layoutDecorated(view, left, shownTop, left + width, shownTop + height);
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                firstVisiblePosition = position;
            }
            lastVisiblePosition = position;
        }
        // A copy is iterated because recycling a scrapped view removes it from the scrap list
        // being read.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
