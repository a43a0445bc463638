// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as the
// refresh/load-more listeners see it; only the members the app calls on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh now: the header shows its "done" text and slides away. */
    void finishRefresh();

    /** Ends a running refresh after delayed ms, unless it has ended before. */
    void finishRefresh(int delayed);

    /** Ends a running load-more now: the footer shows its "done" text and slides away. */
    void finishLoadMore();

    /** Ends a running load-more after delayed ms, unless it has ended before. */
    void finishLoadMore(int delayed);
}
