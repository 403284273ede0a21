/*
 * Calls onLoadMore with the next page number each time scrolling stops with no more content below,
 * unless the loading flag is set.
 */
package com.melmetra.fittr.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomReachedScrollListener extends RecyclerView.OnScrollListener {

    private int page = 0;
    private Boolean loading = false;

    public int getPage(){
        return page;
    }

    public void resetPage(){
        page = 0;
    }

    public void setPage(int page){
        this.page = page;
    }

    public void setLoading(Boolean loading){
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // bottom reached and nothing loading: request the next page
        if (!recyclerView.canScrollVertically(1) && !loading) {
            // Page starts at 0, so the first call gets 1. Without setting loading during a fetch,
            // each stop at the bottom requests another page.
            page++;
            onLoadMore(page);
        }
    }

    public abstract void onLoadMore(int page);
}
