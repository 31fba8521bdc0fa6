/*
 * Wraps CommentService calls for loading pages, posting and voting, and reports load results to a
 * listener before loadComments returns. Votes are recorded locally under comment_supports and
 * comment_opposes as text such as "12,40,". votes() parses that text into id maps, which it hands
 * to the loadSupportStatus and loadOpposeStatus callbacks.
 */
package com.drabetro.cloud.helper

import android.content.Context
import com.cmstopcloud.librarys.utils.XmlUtils
import com.drabetro.cloud.base.AccountUtils
import com.sohu.cyan.android.sdk.CommentService
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp
import com.xjmty.wlmqrmt.R
import rx.functions.Action1

/** Talks to the comment service; this user's votes are kept in XmlUtils as comma-separated ids. */
object CommentHelper {
    interface OnCommentLoadListener {
        fun onSuccess(isEmpty: Boolean, response: TopicLoadResp?)

        fun onFailure(errorMessage: String?)
    }

    /** The first page loads the topic by its source id; later pages load by topic id. */
    @JvmStatic
    fun loadComments(context: Context, first: Boolean, topicId: Long, topicSourceId: String, page: Int, pageSize: Int,
                     appId: Int, listener: OnCommentLoadListener) {
        val response = try {
            // The first page loads pageSize comments along with the topic; later pages need
            // topicId from that first response.
            if (first) CommentService.loadTopic(topicSourceId, pageSize) else CommentService.loadComments(topicId, page, pageSize)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException becomes onFailure; any other exception passes to the
            // caller.
            return listener.onFailure(e.message)
        }
        // isEmpty is true when the page has a null or empty comment list.
        listener.onSuccess(response.comments.isNullOrEmpty(), response)
    }

    /** Sends a comment to the topic, or to the topic of topicSourceId when topicId is 0. */
    @JvmStatic
    fun sendComment(context: Context, topicId: Long, topicSourceId: String, content: String) {
        // A zero topicId costs an extra topic lookup, with page size 1, just to read its id.
        val topic = if (topicId == 0L) CommentService.loadTopic(topicSourceId, 1).topic_id else topicId
        // With nobody signed in, the guest string resource is sent as the name.
        CommentService.submitComment(topic, content, AccountUtils.getAccountEntity(context)?.mobile ?: context.getString(R.string.guest))
    }

    /** Sends a support, or an oppose when support is false. */
    @JvmStatic
    fun vote(context: Context, topicId: Long, commentId: Long, support: Boolean) {
        CommentService.vote(topicId, commentId, support)
        val key = if (support) "comment_supports" else "comment_opposes"
        val settings = XmlUtils.getInstance(context)
        // A stored "12," becomes "12,40," after a vote on 40. A repeated vote on 40 appends it
        // again, and votes() folds both into one map entry.
        settings.saveKey(key, settings.getKeyStringValue(key, "") + "$commentId,")
    }

    @JvmStatic
    fun loadSupportStatus(context: Context, action: Action1<HashMap<Long, Boolean>>) = action.call(votes(context, "comment_supports"))

    @JvmStatic
    fun loadOpposeStatus(context: Context, action: Action1<HashMap<Long, Boolean>>) = action.call(votes(context, "comment_opposes"))

    private fun votes(context: Context, key: String) = HashMap<Long, Boolean>().apply {
        // Splitting "12,40," gives 12, 40 and an empty tail, which the filter drops; an empty
        // setting yields an empty map.
        XmlUtils.getInstance(context).getKeyStringValue(key, "").split(",").filter { it.isNotEmpty() }.forEach { put(it.toLong(), true) }
    }
}
