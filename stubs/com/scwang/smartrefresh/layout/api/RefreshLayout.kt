// Stand-in for SmartRefreshLayout 1.x (not served).
package com.scwang.smartrefresh.layout.api

/**
 * Declares only these three of the library interface's many methods.
 */
interface RefreshLayout {
    /** Ends a refresh and clears the no-more-data state, since a refresh starts the list over. */
    fun finishRefresh(): RefreshLayout

    /** Ends a load. */
    fun finishLoadMore(): RefreshLayout

    /** Sets the no-more-data state; while set, no load starts. */
    fun setNoMoreData(noMoreData: Boolean): RefreshLayout
}
