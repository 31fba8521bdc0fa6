// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x needs the old support library and
// can't run on androidx here). It holds one content view: a downward drag while the content can't
// scroll up refreshes, an upward drag while it can't scroll down loads more; none starts while one runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float dragDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && listener != null) {
            float dy = event.getY() - downY;
            if (dy > dragDistance && !getChildAt(0).canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -dragDistance && !noMoreData && !getChildAt(0).canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public RefreshLayout s() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout w() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout P(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }
}
