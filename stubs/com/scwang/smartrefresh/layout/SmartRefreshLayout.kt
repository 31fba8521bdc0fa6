// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x needs the old support library and
// can't run on androidx here). It holds one content view: a downward drag while the content can't
// scroll up refreshes, an upward drag while it can't scroll down loads more; none starts while one runs.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshLayout {
    private val dragDistance = 48 * resources.displayMetrics.density
    private var listener: OnRefreshLoadMoreListener? = null
    private var refreshing = false
    private var loading = false
    private var noMoreData = false
    private var downY = 0f

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        this.listener = listener
    }

    /**
     * Starts a refresh or load mid-drag with no header, footer or content offset, unlike the
     * library, which pulls the content and starts on release.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val dy = event.y - downY
        val content = getChildAt(0)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = event.y
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && !refreshing && !loading && listener != null) {
            if (dy > dragDistance && !content.canScrollVertically(-1)) {
                refreshing = true
                listener!!.onRefresh(this)
            } else if (dy < -dragDistance && !noMoreData && !content.canScrollVertically(1)) {
                loading = true
                listener!!.onLoadMore(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun finishRefresh() = apply {
        refreshing = false
        noMoreData = false
    }

    override fun finishLoadMore() = apply { loading = false }

    override fun setNoMoreData(noMoreData: Boolean) = apply { this.noMoreData = noMoreData }
}
