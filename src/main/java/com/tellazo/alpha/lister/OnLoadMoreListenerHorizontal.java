/*
 * Scroll listener that calls onLoadMore when a LinearLayoutManager list shows its last item fully
 * and the item count has changed since the last trigger. For example, with 20 items, reaching
 * index 19 records 20 and loads once; after 10 more items arrive, index 29 triggers again. If a
 * load adds nothing, the count stays at 20 and no further call is made. The caller must call
 * loadComp when loading ends, and can call setNotMore(true) to stop further calls.
 */
package com.tellazo.alpha.lister;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListenerHorizontal extends RecyclerView.OnScrollListener {

    /**
     * 设置RecyclerView是否处于上拉加载数据的过程中，true表示正在加载数据，false表示没有加载数据
     * 每次加载完数据后，要更改这个值，否则上拉监听将不会被触发
     */
    private boolean isLoading = false;
    private boolean notMore = false;
    /**
     * lastItemCount starts at 0, so an empty list, where the last position and itemCount - 1 are
     * both -1, never triggers.
     */
    private int lastPosition ,lastItemCount,itemCount;
    private LinearLayoutManager layoutManager;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager()instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastItemCount != itemCount) { //当项目总数不等于之前记录的项目总数时，说明列表中可能有了新内容。不然是列表被滑动。
                if (lastPosition == itemCount - 1) {//当滑到列表底部（列表中最后一个项目是可见项目）时，执行加载更多内容
                    // Recorded before the isLoading and notMore checks, so reaching the end during
                    // a load, or after notMore is set, uses up the trigger for that count.
                    lastItemCount = itemCount; //更新项目总数纪录值
                    if (!isLoading) { //保证只执行一次onLoadMore()，保证同时只有一个加载更多内容的线程在运行。
                        if (notMore) return;
                        // Set before onLoadMore, so a loadComp it calls synchronously clears it.
                        isLoading = true;
                        this.onLoadMore();
                    }
                }
            }
        }
    }
    /**
     * Must be called after each load, or onLoadMore is never called again.
     */
    public void loadComp(){
        isLoading = false;
    }

    public void setNotMore(boolean notMore) {
        this.notMore = notMore;
    }

    public abstract void onLoadMore();

}
