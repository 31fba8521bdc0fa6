/*
 * Binds comment entities to comment_item rows for a ListView, with support and oppose counts that
 * this user can each raise once per comment. supportMap and opposeMap hold the ids already voted,
 * in the form that CommentHelper.loadSupportStatus and loadOpposeStatus produce. A tap sends the
 * vote through CommentHelper, records the id, raises the count on the entity and redraws.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cmstopcloud.librarys.utils.TimerUtils
import com.drabetro.cloud.entities.CommentEntity
import com.drabetro.cloud.helper.CommentHelper
import com.xjmty.wlmqrmt.R
import kotlinx.android.synthetic.main.comment_item.view.*

/**
 * Comment rows. A row whose comment_id is 0 is a section header showing its content. Support and
 * oppose counts are marked in the theme colour where this user voted; a tap votes once.
 */
class CommentListAdapter(private val context: Context) : BaseAdapter() {
    private val comments = ArrayList<CommentEntity>()
    var topicId = 0L
    // Assigning a new map redraws the rows. Changing the map in place does not redraw, which is
    // why the vote handler calls notifyDataSetChanged itself.
    var supportMap = HashMap<Long, Boolean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var opposeMap = HashMap<Long, Boolean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setComments(list: List<CommentEntity>) {
        comments.clear()
        appendComments(list)
    }

    fun appendComments(list: List<CommentEntity>) {
        comments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount() = comments.size

    override fun getItem(position: Int) = comments[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are recycled, so every field a row can show is set again here; header rows hide the
        // author and info parts instead of clearing them.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false)
        val comment = comments[position]
        val header = comment.comment_id == 0L
        row.comment_content.text = comment.content
        row.comment_author.visibility = if (header) View.GONE else View.VISIBLE
        row.comment_info.visibility = row.comment_author.visibility
        if (!header) {
            row.comment_author.text = comment.passport
            row.comment_time.text = TimerUtils.formatFreshDateTime(comment.create_time)
            bindVote(row.comment_support, comment, true)
            bindVote(row.comment_oppose, comment, false)
        }
        return row
    }

    private fun bindVote(view: TextView, comment: CommentEntity, support: Boolean) {
        val votes = if (support) supportMap else opposeMap
        view.text = context.getString(if (support) R.string.support else R.string.oppose,
                if (support) comment.support_count else comment.oppose_count)
        view.setTextColor(ContextCompat.getColor(context, if (votes.containsKey(comment.comment_id)) R.color.theme_color else R.color.color_999999))
        view.setOnClickListener {
            // For example, comment 7 has support_count 3. The first tap on support sends the vote,
            // stores 7 and shows 4 in the theme colour. A second tap finds 7 and does nothing.
            if (!votes.containsKey(comment.comment_id)) {
                // topicId must be set before taps, because it is sent with every vote.
                CommentHelper.vote(context, topicId, comment.comment_id, support)
                votes[comment.comment_id] = true
                if (support) comment.support_count++ else comment.oppose_count++
                notifyDataSetChanged()
            }
        }
    }
}
