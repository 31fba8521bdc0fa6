/*
 * Supplies a ListView as the refreshable child and adds a non-selectable text footer. It listens
 * to scrolling so that, with scrollLoadEnabled on, showing the last row asks for more through
 * startLoadingMore, whose own guards stop repeated requests. Setting hasMoreData also sets the
 * footer text, which stays blank while more data exists.
 */
package com.cmstopcloud.librarys.views.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import com.xjmty.wlmqrmt.R

/** A ListView under a pull header. With scroll loading on, reaching the last row asks for more. */
class PullToRefreshListView(context: Context, attrs: AttributeSet?) : PullToRefreshBases<ListView>(context, attrs), AbsListView.OnScrollListener {
    private val footerView = TextView(context)

    init {
        refreshableView.addFooterView(footerView, null, false)
        refreshableView.setOnScrollListener(this)
    }

    override fun createRefreshableView(context: Context) = ListView(context)

    override var hasMoreData
        get() = super.hasMoreData
        set(value) {
            super.hasMoreData = value
            footerView.text = if (value) "" else context.getString(R.string.dataisover)
        }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // For example, first visible row 10 plus 5 visible rows reaches a total of 15, so more is
        // asked for.
        if (scrollLoadEnabled && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) startLoadingMore()
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
}
