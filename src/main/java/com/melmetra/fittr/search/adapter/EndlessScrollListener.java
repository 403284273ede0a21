/*
 * Triggers paged loading as a RecyclerView scrolls. Each scroll compares the item count with the
 * count seen last time. Once a pending load has added items, it calls onLoadMore with the next
 * page number when the last visible position comes within visibleThreshold of the end. The loading
 * flag blocks further requests until the item count grows, and reset, resetToStartPage and
 * setState rewind the shared page and count state.
 */
package com.melmetra.fittr.search.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melmetra.fittr.widgets.SpannedGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal;
    private boolean loading = true;
    private int startPage = 1;
    RecyclerView.LayoutManager layoutManager;

    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);

    /**
     * Returns the largest entry, for example 7 from [3, 7, 5]; an empty array gives 0.
     */
    public int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    /**
     * Page 0 makes the next onLoadMore request page 1, whereas resetToStartPage leaves the page at
     * startPage, so its next request is page 2.
     */
    public void reset() {
        this.currentPage = 0;
        this.previousTotal = 0;
        this.loading = true;
    }

    public void resetToStartPage() {
        this.currentPage = startPage;
        this.previousTotal = 0;
        this.loading = true;
    }

    public void setState(int page, int previousTotal, boolean loading) {
        this.currentPage = page;
        this.previousTotal = previousTotal;
        this.loading = loading;
    }

    public void onScrollIdle() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int totalItemCount = this.layoutManager.getItemCount();

        // Define logic to determine the lastVisibleItemPosition for
        // GridLayoutManager, StaggeredGridLayoutManager, and LinearLayoutManager
        int lastVisibleItemPosition = 0;
        // GridLayoutManager is tested before LinearLayoutManager because it extends it; a layout
        // manager matching no branch leaves the position at 0.
        if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMax(lastPositions);
        } else if (this.layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        } else if (this.layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        } else if (this.layoutManager instanceof SpannedGridLayoutManager) {
            lastVisibleItemPosition = ((SpannedGridLayoutManager) this.layoutManager).getLastVisiblePosition();
        }
        // If total item count dropped below the previous one, start again from the start page
        if (totalItemCount < this.previousTotal) {
            currentPage = this.startPage;
            this.previousTotal = totalItemCount;
            // When the list empties, loading is set so that no request fires until items arrive.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }else
            // If it’s still loading, we check to see if dataset count has changed
            if (this.loading && (totalItemCount > this.previousTotal)) {
                this.loading = false;
                this.previousTotal = totalItemCount;
            }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!this.loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }

    }

    private int visibleThreshold = 10;
    private int currentPage = 0;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Scales the threshold by the span count, so three spans give 30. This constructor is
        // chosen only when the argument's static type is GridLayoutManager.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }
}
