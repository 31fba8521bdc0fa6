/*
 * Stacks a hidden text header above a child view supplied by a subclass. It watches touches so
 * that a long enough vertical drag becomes a refresh or load-more request to onRefreshListener.
 * Each request stays open until the owner calls onPullDownRefreshComplete or
 * onPullUpRefreshComplete, and no second request of the same kind starts before then.
 */
package com.cmstopcloud.librarys.views.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xjmty.wlmqrmt.R
import kotlin.math.abs

/**
 * A view under a pull header. A pull down while the view is at its top refreshes; with pull
 * loading on, a pull up at its end asks for more while there is more data.
 */
abstract class PullToRefreshBases<T : View>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnRefreshListener<V : View> {
        fun onPullDownToRefresh(refreshView: PullToRefreshBases<V>)

        fun onPullUpToRefresh(refreshView: PullToRefreshBases<V>)
    }

    private val headerView = TextView(context)
    /**
     * 48 density-independent pixels converted to screen pixels; at density 2.0 a drag must pass 96
     * px.
     */
    private val pullDistance = 48 * resources.displayMetrics.density
    val refreshableView = createRefreshableView(context)
    var onRefreshListener: OnRefreshListener<T>? = null
    var pullLoadEnabled = false
    var scrollLoadEnabled = false
    open var hasMoreData = false
    private var refreshing = false
    private var loadingMore = false
    var lastUpdatedLabel: CharSequence = ""
    private var downY = 0f
    private var pulled = false

    init {
        orientation = VERTICAL
        headerView.visibility = GONE
        addView(headerView)
        addView(refreshableView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * Called from the base constructor, before subclass properties are initialised, so an override
     * must not read them.
     */
    protected abstract fun createRefreshableView(context: Context): T

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The offset is measured from the y stored at the last ACTION_DOWN. A drag from y 100 to y
        // 200 at density 2 gives 100, which passes the 96 px threshold.
        val dy = event.y - downY
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = event.y
            pulled = false
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && !pulled && abs(dy) > pullDistance) {
            // Setting pulled means one gesture fires at most one request, however far the drag
            // then goes.
            pulled = true
            // canScrollVertically(-1) false means the child sits at its top;
            // canScrollVertically(1) false means it sits at its end.
            if (dy > 0 && !refreshableView.canScrollVertically(-1)) startRefreshing()
            else if (dy < 0 && pullLoadEnabled && !refreshableView.canScrollVertically(1)) startLoadingMore()
        }
        // Every event is passed on, so the child still scrolls and sees the whole gesture.
        return super.dispatchTouchEvent(event)
    }

    fun doPullRefreshing(smoothScroll: Boolean, delayMillis: Long) {
        // Runs a refresh after delayMillis on the view's thread, with the same guards as a pull.
        postDelayed({ startRefreshing() }, delayMillis)
    }

    private fun startRefreshing() {
        // Without a listener nothing changes, and the header stays hidden.
        val listener = onRefreshListener ?: return
        // An open refresh blocks another until onPullDownRefreshComplete.
        if (refreshing) return
        refreshing = true
        // The header shows the refreshing text, then last_updated formatted with lastUpdatedLabel.
        headerView.text = context.getString(R.string.refreshing) + " " + context.getString(R.string.last_updated, lastUpdatedLabel)
        headerView.visibility = VISIBLE
        listener.onPullDownToRefresh(this)
    }

    protected fun startLoadingMore() {
        val listener = onRefreshListener ?: return
        // No request is made while one is open or while hasMoreData is false.
        if (loadingMore || !hasMoreData) return
        loadingMore = true
        listener.onPullUpToRefresh(this)
    }

    /**
     * Closes the refresh that startRefreshing opened, so the next pull can start one.
     */
    fun onPullDownRefreshComplete() {
        refreshing = false
        headerView.visibility = GONE
    }

    fun onPullUpRefreshComplete() {
        loadingMore = false
    }
}
