// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x needs the old support library).
// The one-letter names are the ones the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a refresh and clears the no-more-data state, since a refresh starts the list over. */
    RefreshLayout s();

    /** Ends a load. */
    RefreshLayout w();

    /** Sets the no-more-data state; while set, no load starts. */
    RefreshLayout P(boolean noMoreData);
}
