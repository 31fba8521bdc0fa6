// Stand-in for the comment SDK and its service, which can't be had here: an in-memory comment
// service with one topic per source id.
package com.sohu.cyan.android.sdk

import com.sohu.cyan.android.sdk.entity.Comment
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp

object CommentService {
    private val topicIds = HashMap<String, Long>()
    /** Each topic's comments, newest first. */
    private val topics = HashMap<Long, MutableList<Comment>>()
    private var lastId = 0L

    /** The topic of this source id, made on its first load, with its hots and first page. */
    @JvmStatic
    @Synchronized
    fun loadTopic(sourceId: String, pageSize: Int): TopicLoadResp {
        val topicId = topicIds.getOrPut(sourceId) { (++lastId).also { topics[it] = ArrayList() } }
        return loadComments(topicId, 1, pageSize).apply {
            hots = ArrayList(topic(topicId).filter { it.support_count > 0 }.sortedByDescending { it.support_count }.take(3))
        }
    }

    /** One page of a topic's comments, newest first; pages start at 1. */
    @JvmStatic
    @Synchronized
    fun loadComments(topicId: Long, page: Int, pageSize: Int) = TopicLoadResp().apply {
        val all = topic(topicId)
        topic_id = topicId
        cmt_sum = all.size
        comments = ArrayList(all.drop((page - 1) * pageSize).take(pageSize))
    }

    @JvmStatic
    @Synchronized
    fun submitComment(topicId: Long, content: String, author: String) = Comment().apply {
        comment_id = ++lastId
        create_time = System.currentTimeMillis()
        this.content = content
        passport = author
        topic(topicId).add(0, this)
    }

    /** Counts a support, or an oppose when support is false. */
    @JvmStatic
    @Synchronized
    fun vote(topicId: Long, commentId: Long, support: Boolean) {
        topic(topicId).filter { it.comment_id == commentId }.forEach { if (support) it.support_count++ else it.oppose_count++ }
    }

    private fun topic(topicId: Long) = topics[topicId] ?: throw IllegalArgumentException("no topic $topicId")
}
