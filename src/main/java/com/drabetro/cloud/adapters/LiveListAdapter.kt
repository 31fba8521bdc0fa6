/*
 * Inflates live_list_item rows and binds each NewItem's title and thumb, which loads with 4 px
 * rounded corners and a grey placeholder.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import b.a.a.j.ImageLoaderUtils
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.drabetro.cloud.base.ImageOptionsUtils
import com.drabetro.cloud.entities.NewItem
import com.xjmty.wlmqrmt.R
import kotlinx.android.synthetic.main.live_list_item.view.*

/** Live rows: image and title. A tap reports the row's position. */
class LiveListAdapter(context: Context?) : BaseRecyclerViewAdapter<NewItem>(context) {
    override fun createHolder(parent: ViewGroup, viewType: Int) =
            RecyclerViewWithHeaderFooter.ViewHolder<NewItem>(LayoutInflater.from(mContext).inflate(R.layout.live_list_item, parent, false))

    override fun bindItem(holder: RecyclerViewWithHeaderFooter.ViewHolder<*>, position: Int) {
        val item = mList[position]
        with(holder.itemView) {
            ImageLoaderUtils.displayImage(item.thumb, live_thumb, ImageOptionsUtils.getListOptions(4))
            live_title.text = item.title
            // adapterPosition is read at tap time, so it gives the row's current place. The
            // listener is set on every bind, replacing the one left from the row's previous item.
            setOnClickListener { onItemClickListener?.onItemClick(it, holder.adapterPosition) }
        }
    }
}
