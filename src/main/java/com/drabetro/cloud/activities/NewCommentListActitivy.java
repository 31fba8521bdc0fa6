/*
 * Lists the comments of one topic, named by topicSourceId, with pull-down refresh of the first
 * page and scroll loading of later pages. loadFirstPage and loadMoreComments both go through
 * CommentHelper.loadComments into handleLoadResult. On the first page it rebuilds the list from
 * the hot and new sections, works out pageCount from cmt_sum and loads the vote states; on later
 * pages it appends rows. The loading flag, cleared by finishLoading, keeps requests from
 * overlapping. The write bar opens ReplyCommentActivity with request code 500, and an OK result
 * reloads page 1 and shows the returned draft.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommentListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.helper.CommentHelper;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.flyco.roundview.RoundLinearLayout;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.xjmty.wlmqrmt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class NewCommentListActitivy extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * Static, so the draft is shared by every instance; initData resets it to "".
     */
    public static String draftText;
    protected TextView titleLeft, titleText;
    protected TextView writeButton;
    protected TextView emojiButton;
    protected TextView commentDesc;
    protected RoundLinearLayout videoCommentLayout;
    protected View titleLayout;

    private PullToRefreshListView listView;
    /**
     * After the first load this is the next page to request. It is set to 2 there and raised by
     * one after each later page.
     */
    private int page = 1;
    private int pageSize = 20;
    private ArrayList<CommentEntity> commentList;
    /**
     * Total number of pages, derived from the reply's cmt_sum in handleLoadResult.
     */
    private int pageCount;
    /**
     * Topic id from the first-page reply; it is 0 until then and is passed back on later requests.
     */
    private long topicId;
    private CommentListAdapter adapter;
    private String topicSourceId;
    private String title, url;
    private LoadingView loadingView;
    private int appId;
    private boolean canComment;
    private String shareSiteId;
    private boolean loading = false;

    /**
     * Copies each SDK Comment into a CommentEntity field by field, keeping the order. Null input
     * gives an empty list.
     */
    private ArrayList<CommentEntity> convertComments(ArrayList<Comment> commentsResp) {
        if (commentsResp == null) {
            return new ArrayList<>();
        }
        ArrayList<CommentEntity> comments = new ArrayList<>();
        for (int i = 0; i < commentsResp.size(); i++) {
            CommentEntity entity = new CommentEntity();
            entity.setCreate_time(commentsResp.get(i).create_time);
            entity.comment_id = commentsResp.get(i).comment_id;
            entity.content = commentsResp.get(i).content;
            entity.support_count = commentsResp.get(i).support_count;
            entity.oppose_count = commentsResp.get(i).oppose_count;
            entity.reply_count = commentsResp.get(i).reply_count;
            entity.top = commentsResp.get(i).top;
            entity.ip = commentsResp.get(i).ip;
            entity.ip_location = commentsResp.get(i).ip_location;
            entity.from = commentsResp.get(i).from;
            entity.passport = commentsResp.get(i).passport;
            entity.score = commentsResp.get(i).score;
            entity.metadata = commentsResp.get(i).metadata;
            entity.childComment = commentsResp.get(i).childComment;
            entity.comments = commentsResp.get(i).comments;
            entity.attachments = commentsResp.get(i).attachments;
            entity.reply_id = commentsResp.get(i).reply_id;
            comments.add(entity);
        }
        return  comments;
    }

    /**
     * A section header row is a plain CommentEntity whose content is the label text. It carries
     * the given id (callers pass 0) and the page title.
     */
    private CommentEntity createHeader(int id, String s) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.content = s;
        commentEntity.comment_id = id;
        commentEntity.title = title;
        return commentEntity;
    }

    private CharSequence getDraft() {
        return draftText;
    }

    /**
     * Changes each entity in place and returns the same list. Every row gets its own NewItem with
     * this page's app id, content id and title, with isVisible false.
     */
    private List<CommentEntity> attachItemInfo(List<CommentEntity> combinedList) {
        for (CommentEntity comment : combinedList) {
            NewItem commentNewItem = new NewItem();
            commentNewItem.setAppid(appId);
            commentNewItem.setContentid(shareSiteId);
            commentNewItem.setContentid(topicSourceId);
            commentNewItem.setTitle(title);
            commentNewItem.isVisible = false;
            comment.comment_content_info = commentNewItem;
        }
        return combinedList;
    }

    /**
     * Reached on a null reply. Only the first page shows the no-comments layout; a later page just
     * stops the indicators.
     */
    private void showEmptyState(boolean isFirstPage) {
        finishLoading();
        if (isFirstPage) {
            loadingView.setFailLayout(R.string.no_comments);
        }
    }

    private void handleLoadResult(boolean isFirstPage, TopicLoadResp response) {
        if (isFirstPage) {
            loading = false;
            finishLoading();
            String refreshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
            listView.setLastUpdatedLabel(refreshTime);

            // The topic id is stored before the rows are built, because the adapter needs it and
            // later requests pass it back.
            topicId = response.topic_id;
            adapter.setTopicId(topicId);
            commentList.clear();

            // A section and its header are added only when the reply has comments for that
            // section, so an empty reply leaves commentList empty.
            if (response.hots != null && !response.hots.isEmpty()) {
                commentList.add(createHeader(0, getString(R.string.hot_comments)));
                commentList.addAll(convertComments(response.hots));
            }

            if (response.comments != null && !response.comments.isEmpty()) {
                commentList.add(createHeader(0, getString(R.string.new_comments)));
                commentList.addAll(convertComments(response.comments));
            }

            // Rounds the page count up. For example, cmt_sum 45 with pageSize 20 gives quotient 2
            // and remainder 5, so 3 pages; 40 gives 2 and 0 gives 0.
            int totalCount = response.cmt_sum;
            int remainder = totalCount % pageSize;
            int quotient = totalCount / pageSize;
            pageCount = (remainder != 0) ? quotient + 1 : quotient;

            // Page 1 has just been shown, so the next scroll load asks for page 2.
            page = 2;

            adapter.setComments(attachItemInfo(commentList));
            if (commentList.isEmpty()) {
                listView.setVisibility(View.INVISIBLE);
                loadingView.showEmptyLayout(getLoadingIcon(), R.string.no_comments);
            } else {
                loadingView.loadSuccess();
                listView.setVisibility(View.VISIBLE);
            }

            updateLoadMoreState();

            // Fetches the support and oppose maps separately. Each one reaches the adapter only
            // when it is non-null.
            applyUserVotes();
        } else {
            // Advances past the page just received. With pageCount 3, loading page 2 makes page 3
            // and more data remains. Loading page 3 makes page 4, and 4 > 3 ends loading.
            page++;
            List<CommentEntity> moreComments = attachItemInfo(convertComments(response.comments));
            adapter.appendComments(moreComments);
            finishLoading();
            updateLoadMoreState();
        }
    }

    /**
     * On failure, page stays the same, so the next scroll load asks for the same page again.
     */
    private void loadMoreComments() {
        loading = true;
        CommentHelper.loadComments(this, false, topicId, topicSourceId, page, pageSize, appId, new CommentHelper.OnCommentLoadListener() {
            @Override
            public void onFailure(String errorMessage) {
                finishLoading();
            }

            @Override
            public void onSuccess(boolean isEmpty, TopicLoadResp response) {
                if (response == null) {
                    showEmptyState(false);
                } else {
                    handleLoadResult(false, response);
                }
            }
        });
    }

    private void applyUserVotes() {
        CommentHelper.loadSupportStatus(activity, new Action1<HashMap<Long, Boolean>>() {
            @Override
            public void call(HashMap<Long, Boolean> votes) {
                if (votes != null) {
                    adapter.setSupportMap(votes);
                }
            }
        });
        CommentHelper.loadOpposeStatus(activity, new Action1<HashMap<Long, Boolean>>() {
            @Override
            public void call(HashMap<Long, Boolean> votes) {
                if (votes != null) {
                    adapter.setOpposeMap(votes);
                }
            }
        });
    }

    /**
     * page is the next page to fetch, so more data exists while it is still within pageCount.
     */
    private void updateLoadMoreState() {
        if (page > pageCount) {
            listView.setHasMoreData(false);
        } else {
            listView.setHasMoreData(true);
        }
    }

    private void finishLoading() {
        loading = false;
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    /**
     * Null data leaves the current hint. A non-empty draft is HTML-encoded before it goes into the
     * Html markup, so its characters show as plain text after the coloured draft label. An empty
     * draft shows the plain write-comment hint.
     */
    private void showDraft(Intent data) {
        if (data == null) {
            return;
        }
        draftText = data.getStringExtra("draft");
        CharSequence hint = TextUtils.isEmpty(draftText) ? getString(R.string.write_comment) :
                Html.fromHtml("<font color='#e84827'>" + getString(R.string.comment_draft) + "</font>" +
                        "<font color='#999999'>" + TextUtils.htmlEncode(draftText) + "</font>");
        commentDesc.setText(hint);
    }

    /**
     * 加载第一页的评论列表
     */
    public void loadFirstPage() {
        // Without a topic source id no request is sent; the toast is shown and the indicators are
        // stopped.
        if (TextUtils.isEmpty(topicSourceId)) {
            showToast(R.string.article_parameter_wrong);
            finishLoading();
            return;
        }
        loading = true;
        page = 1;
        CommentHelper.loadComments(this, true, topicId, topicSourceId, page,
                pageSize, appId, new CommentHelper.OnCommentLoadListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        finishLoading();
                        loadingView.loadFailed();
                    }

                    @Override
                    public void onSuccess(boolean isEmpty, TopicLoadResp response) {
                        if (response == null) {
                            showEmptyState(true);
                        } else {
                            handleLoadResult(true, response);
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        if (!loading) {
            loadFirstPage();
        }
    }

    @Override
    protected void afterViewInit() {
        adapter = new CommentListAdapter(this);
        commentList = new ArrayList<>();
        // Placeholder rows with just the two headers are set before the first reply, while the
        // list stays hidden behind the loading view.
        commentList.add(createHeader(0, getResources().getString(R.string.hot_comments)));
        commentList.add(createHeader(0, getResources().getString(R.string.new_comments)));
        adapter.setComments(commentList);
        page = 1;
        listView.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
        listView.getRefreshableView().setAdapter(adapter);
        // An empty BitmapDrawable is used as the selector, so tapped rows get no highlight.
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        // Starts a pull-down refresh, which reaches onPullDownToRefresh and from there
        // loadFirstPage.
        listView.doPullRefreshing(true, 50L);
    }

    @Override
    protected void finishActi(Activity activity, int nCode) {
        // Every close that goes through finishActi, including the title back button, reports
        // RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        super.finishActi(activity, nCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topicSourceId = getIntent().getStringExtra("topicSourceId");
        appId = getIntent().getIntExtra("app_id", 0);
        shareSiteId = getIntent().getStringExtra("share_site_id");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        canComment = ActivityUtils.isCanComment(this);
        draftText = "";
    }

    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(Color.WHITE);
        videoCommentLayout = (RoundLinearLayout) findView(R.id.rl_video_comment);
        titleText = (TextView) findView(R.id.titleTV);
        titleLeft = (TextView) findView(R.id.title_left);
        titleLeft.setOnClickListener(this);
        BgTool.setTextBgIcon(this, titleLeft, R.string.txicon_top_back_48, R.color.color_B6B6B6);
        TextView titleMiddle = (TextView) findView(R.id.title_middle);
        titleMiddle.setText(R.string.all_comments);
        titleText.setText(R.string.all_comments);
        titleMiddle.setTextColor(getResources().getColor(R.color.color_3A3A3A));
        findView(R.id.comment_floor_write_layout).setOnClickListener(this);
        listView = (PullToRefreshListView) findView(R.id.comment_floor_listview);
        // Pull-up loading is off and scroll loading is on, so later pages come as the list
        // scrolls.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        writeButton = (TextView) findView(R.id.comment_floor_write);
        BgTool.setTextColorAndIcon(this, writeButton, R.string.text_icon_comment_microphone, com.zt.player.R.color.color_999999, true);
        emojiButton = (TextView) findView(R.id.comment_floor_emoji);
        BgTool.setTextColorAndIcon(this, emojiButton, R.string.text_icon_comment_emoji, com.zt.player.R.color.color_999999, true);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                if (!loading) {
                    loadingView.startLoading();
                    loadFirstPage();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the emoji button's space in the bar, so the layout does
        // not shift.
        if (ActivityUtils.isOpenSysComment(this)) {
            emojiButton.setVisibility(View.VISIBLE);
        } else {
            emojiButton.setVisibility(View.INVISIBLE);
        }
        commentDesc = (TextView) findView(R.id.comment_desc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only an OK result from the reply screen, request 500, reloads page 1 and takes its
        // returned draft.
        if (requestCode == 500) {
            loadFirstPage();
            showDraft(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finishActi(this, 1);
                break;
            case R.id.comment_floor_write_layout:
                // Opening the reply screen needs comment permission and a non-blank topic source
                // id. The current topic id and draft are passed along so the reply can continue.
                if (canComment) {
                    if (topicSourceId == null || topicSourceId.trim().equals("")) {
                        showToast(R.string.article_parameter_wrong);
                        return;
                    }
                    Intent intent = new Intent(this, ReplyCommentActivity.class);
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("content_id", topicSourceId);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("app_id", appId);
                    intent.putExtra("share_site_id", shareSiteId);
                    intent.putExtra("draft", getDraft());
                    startActivityForResult(intent, 500);
                } else {
                    showToast(getString(R.string.notcomment));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        if (!loading) {
            // page - 1 is the number of pages loaded so far. For example, page 2 with pageCount 3
            // gives 1 < 3 and loads more. Page 4 gives 3 < 3, which is false, so the list shows
            // there is no more and a toast says so.
            if (page - 1 < pageCount) {
                loadMoreComments();
            } else {
                finishLoading();
                listView.setHasMoreData(false);
                showToast(R.string.dataisover);
            }
        }
    }

    /**
     * A subclass can override this to change the icon shown in the empty-comments layout.
     */
    protected int getLoadingIcon() {
        return R.drawable.loading_sofa;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_aty_comments_list;
    }
}
