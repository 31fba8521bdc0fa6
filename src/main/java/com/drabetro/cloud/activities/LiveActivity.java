/*
 * Shows a paged list of live items in a RecyclerView inside a SmartRefreshLayout. loadData asks
 * CTMediaCloudRequest.liveList for the current page of 20. A non-empty reply goes to showLiveList,
 * which replaces the rows for page 1, appends them for later pages and then advances page. The
 * LoadingView's loading flag stops requests from overlapping. Pull-down resets to page 1, pull-up
 * loads the next page, and tapping a row opens the news detail for that adapter item.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.adapters.LiveListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.LiveListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.wlmqrmt.R;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private LoadingView loadingView;
    /**
     * page is the next page to request; it starts at 1 and rises only after rows are shown.
     */
    private int page = 1, pageSize = 20;
    private List<NewItem> newsList = new ArrayList<>();
    private String listId;
    /**
     * Stays true until the first success, so a failed first load shows the full-screen spinner
     * again on retry.
     */
    private boolean firstLoad = true;

    private void reloadData() {
        loadData();
    }

    /**
     * Only a page 1 failure shows the failed layout. A later page failure just stops the
     * indicators and keeps the rows already shown.
     */
    private void onLoadFailed() {
        finishedLoadData();
        if (page == 1) {
            loadingView.loadFailed();
        }
    }

    /**
     * loadData only calls this with a non-empty list, so the no-data branch is reached only by
     * other callers. A reply with isNextpage false turns off further load-more.
     */
    private void showLiveList(LiveListEntity listEntity) {
        if (page == 1 && (listEntity == null || listEntity.getLists() == null || listEntity.getLists().size() == 0)) {
            loadingView.loadNoData();
        } else {
            loadingView.loadSuccess();
            if (page == 1) adapter.getList().clear();
            adapter.addList(this, listEntity.getLists());
            if (!listEntity.isNextpage()) {
                refreshLayout.setNoMoreData(true);
            }
            // page advances only after rows were added, so a failed request retries the
            // same page next time.
            page++;
        }
    }

    /**
     * Both indicators are stopped whatever started the load, and the loading flag is cleared so
     * the next loadData call can run.
     */
    private void finishedLoadData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingView.setIsLoading(false);
    }

    private void loadData() {
        // Drops the call while a request is in flight, which stops pull-to-refresh and load-more
        // from running at once.
        if (loadingView.isLoading()) {
            return;
        }
        // The first load uses the full-screen loading view. Later loads only set the flag, because
        // the refresh layout shows its own indicator.
        if (firstLoad) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }
        CTMediaCloudRequest.getInstance().liveList(page, pageSize, LiveListEntity.class,
                new CmsSubscriber<LiveListEntity>(this) {
                    @Override
                    public void onSuccess(LiveListEntity liveListEntity) {
                        finishedLoadData();
                        firstLoad = false;
                        // An empty later page ends paging and keeps the existing rows.
                        if (liveListEntity == null || liveListEntity.getLists() == null || liveListEntity.getLists().size() == 0) {
                            if (page == 1) {
                                loadingView.loadNoData();
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else
                            showLiveList(liveListEntity);
                    }

                    @Override
                    public void onFailure(String message) {
                        onLoadFailed();
                    }
                });
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        listId = getIntent().getStringExtra("listId");
        newsList = (List<NewItem>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitleRes(R.string.live);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveListAdapter(this);
        recyclerView.setAdapter(adapter);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(() -> {
            reloadData();
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityUtils.startNewsDetailActivity(this, new Intent(), new Bundle(), adapter.getList().get(position), true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down restarts paging at page 1, whose rows replace the list.
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }
}
