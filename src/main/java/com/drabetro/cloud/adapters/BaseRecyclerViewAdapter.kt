/*
 * Adds a tap listener slot for subclasses to call and exposes the row list. The two-argument
 * addList passes straight to the duplicate-skipping addList.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.View
import com.cmstopcloud.librarys.views.refresh.RecyclerListAdapter

/** A list adapter whose rows report taps; adding items skips those already listed. */
abstract class BaseRecyclerViewAdapter<T>(context: Context?) : RecyclerListAdapter<T>(context) {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    fun getList(): List<T> = mList

    fun addList(context: Context, list: List<T>) = addList(list)
}
