/*
 * Opens the report collection for one leader. initData reads the serialized NewItem from the
 * intent and finishes the activity when it has no content id. afterViewInit then requests the
 * special list by the item's trsurl, content id and site id. A non-empty result puts a
 * LinkWebFragment into link_frame with the special's link and fills newsDetail with share data.
 * The back key and the title back button step through the web view's history before they finish
 * the activity. The close text shows only while that history exists, and the share button needs
 * the newsDetail that a successful load builds.
 */
package com.drabetro.cloud.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.SpecialItemListEntity;
import com.drabetro.cloud.fragments.LinkWebFragment;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.xjmty.wlmqrmt.R;

public class LeaderDetailsActivity extends BaseFragmentActivity implements LinkWebFragment.OnChangeViewListener {
    private String title;
    private int appId;
    private boolean isLoading;
    private String memberId;
    private LoadingView loadingView;
    private OpenCmsClient cmsClient;
    private LinkWebFragment linkFragment;
    /**
     * Set once in initData from the intent; read by loading, share, poster and retry code.
     */
    private NewItem newItem = null;
    private TextView titleMiddle;
    private TextView closeText, rightText;
    /**
     * Share payload; stays null until a non-empty special loads, so sharing does nothing before
     * then.
     */
    private NewsDetailEntity newsDetail;

    /**
     * Falls back to the leader's data when a special field is empty. For example, a blank title
     * becomes the leader name followed by "报道集", and a blank image fills both share image and
     * thumb with the leader image. The share URL always gets the trsurl appended, so shareUrl "s"
     * with trsurl "t" gives "s?trsurl=t".
     */
    private void fillShareInfo(String contentId, String title, String shareUrl, String summary, String image) {
        newsDetail = new NewsDetailEntity();
        newsDetail.setTitle(TextUtils.isEmpty(title) ? newItem.getLeaderName() + "报道集" : title);
        newsDetail.setContentid(contentId);
        newsDetail.setShare_url(shareUrl + "?trsurl=" + newItem.getTrsurl());
        newsDetail.setSummary(TextUtils.isEmpty(summary) ? newItem.getContent() : summary);
        newsDetail.setShare_image(TextUtils.isEmpty(image) ? newItem.getLeaderImg() : image);
        newsDetail.setThumb(TextUtils.isEmpty(image) ? newItem.getLeaderImg() : image);
    }

    private void handleSpecialItem(SpecialItemListEntity specialItem, boolean isVisibleToUser) {
        if (isEmptySpecial(specialItem)) {
            return;
        }
        showLinkFragment(specialItem.getTitle(), specialItem.getLink());
        fillShareInfo(specialItem.getContentid(), specialItem.getTitle(), specialItem.getLink(), specialItem.getDesc(), specialItem.getThumb());
    }

    /**
     * Counts as empty only when both the toparea and the list are missing, so a special with just
     * a toparea, or just list items, is shown. A null special counts as empty.
     */
    private boolean isEmptySpecial(SpecialItemListEntity specialItem) {
        boolean toparea = specialItem == null || specialItem.getToparea() == null;
        boolean list = specialItem == null || specialItem.getList() == null || specialItem.getList().size() == 0;
        return toparea && list;
    }

    /**
     * replace() swaps out any earlier fragment in link_frame, so a retried load does not stack a
     * second web page.
     */
    private void showLinkFragment(String title, String link) {
        loadingView.loadSuccess();
        setTitle(title);
        linkFragment = new LinkWebFragment();
        // Registers this activity as the fragment's OnChangeViewListener, so updateCloseButton can
        // be driven from the fragment.
        linkFragment.setChangeViewByLink(this);
        Bundle bundle = new Bundle();
        bundle.putString("url", link);
        bundle.putString("siteid", newItem.getSiteid());
        bundle.putInt("appid", newItem.getAppid());
        bundle.putSerializable("newItem", newItem);
        bundle.putString("pageSource", newItem.getPageSource());
        linkFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.link_frame, linkFragment).commit();
        // A poster id of 0 means no poster is requested.
        if (newItem.getPoster_id() != 0) {
            ActivityUtils.getPoster(this, newItem.getPoster_id(), false);
        }
    }

    private void loadData() {
        // The returned client is kept so onDestroy can cancel the request.
        cmsClient = CTMediaCloudRequest.getInstance().requestSpecialListData(newItem.getTrsurl(), newItem.getContentid(),
                newItem.getSiteid(), SpecialItemListEntity.class, new CmsSubscriber<SpecialItemListEntity>(this) {
                    @Override
                    public void onSuccess(SpecialItemListEntity specialItem) {
                        if (!isEmptySpecial(specialItem)) {
                            loadingView.loadSuccess();
                            handleSpecialItem(specialItem, true);
                        } else
                            loadingView.loadNoData();
                    }

                    @Override
                    public void onFailure(String message) {
                        loadingView.loadNoData();
                        // An item opened through a shared URL has no list screen to fall back to,
                        // so a failed load closes the activity instead of leaving the no-data
                        // page.
                        if (newItem != null && newItem.isShareopenUrl) {
                            finishActi(LeaderDetailsActivity.this, 1);
                        }
                    }
                });
    }

    @Override
    public void updateCloseButton() {
        // The close text is shown only while the web view can go back. The title gets 8 ems
        // instead of 12 so there is room beside the close text.
        if (linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBack()) {
            closeText.setVisibility(View.VISIBLE);
            titleMiddle.setEms(8);
        } else {
            closeText.setVisibility(View.GONE);
            titleMiddle.setEms(12);
        }
    }

    @Override
    protected void afterViewInit() {
        if (!isFinishing()) loadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        memberId = AccountUtils.getMemberId(LeaderDetailsActivity.this);
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        // finishActi does not return from this method, so the code below still runs and guards
        // newItem against null itself; afterViewInit loads nothing once finishing.
        if (newItem == null || TextUtils.isEmpty(newItem.getContentid()) || StringUtils.isEmpty(newItem.getContentid())) {
            finishActi(LeaderDetailsActivity.this, 1);
        }
        // appId is taken only together with a non-empty title, so an item with no title leaves
        // appId at 0.
        if (newItem != null && !StringUtils.isEmpty(newItem.getTitle())) {
            title = newItem.getTitle();
            appId = newItem.getAppid();
        } else {
            title = "";
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitleText("");
        titleView.setupBackButton();
        findView(R.id.title_left).setOnClickListener(this);
        titleMiddle = (TextView) findView(R.id.title_middle);
        closeText = (TextView) findView(R.id.close_text);
        closeText.setVisibility(View.GONE);
        closeText.setOnClickListener(this);
        titleView.setupShareButton();
        rightText = (TextView) findView(R.id.title_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setOnTouchListener(this);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                if (!isLoading) {
                    // Retrying assumes newItem is non-null. It reloads only when the content id is
                    // not "0" and the app id is not 8, and only while isLoading is false.
                    if (!newItem.getContentid().equals("0") && newItem.getAppid() != 8) {
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back first walks the web view's history and finishes the activity only when there is
            // none.
            case R.id.title_left:
                if (linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBack()) {
                    linkFragment.getWebView().goBack();
                } else {
                    finishActi(this, 1);
                }
                break;
            case R.id.title_right:
                if (linkFragment != null && newsDetail != null) {
                    linkFragment.share(newsDetail);
                }
                break;
            // Close finishes at once, even when web history remains.
            case R.id.close_text:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment's web view is touched only after super.onDestroy and only when it exists;
        // the pending list request is cancelled afterwards.
        if (linkFragment != null && linkFragment.getWebView() != null) {
            linkFragment.reloadWebView();
        }
        cancelApiRequest(cmsClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, returning true, while the web view has history, so the activity
        // stays open. Any other key, or back with no history, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linkFragment != null && linkFragment.getWebView() != null && linkFragment.getWebView().canGoBack()) {
                linkFragment.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_leader_details;
    }
}
