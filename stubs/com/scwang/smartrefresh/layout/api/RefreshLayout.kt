// Stand-in for SmartRefreshLayout 1.x (not served); the one-letter names are the ones the app calls.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout {
    /** Ends a refresh and clears the no-more-data state, since a refresh starts the list over. */
    fun s(): RefreshLayout

    /** Ends a load. */
    fun w(): RefreshLayout

    /** Sets the no-more-data state; while set, no load starts. */
    fun P(noMoreData: Boolean): RefreshLayout
}
