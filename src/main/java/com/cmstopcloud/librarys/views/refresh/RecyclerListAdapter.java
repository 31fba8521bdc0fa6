/*
 * Keeps the rows in mList and hands holder creation and binding to subclasses through createHolder
 * and bindItem. addList appends a batch and then redraws the whole list.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ViewHolder<T>> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public RecyclerListAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerViewWithHeaderFooter.ViewHolder<T> createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerViewWithHeaderFooter.ViewHolder<?> holder, int position);

    /** While true, items already in the list are skipped when more are added. */
    public boolean isNewsNeedRemoveDuplicate() {
        return true;
    }

    public void addList(List<T> list) {
        for (T item : list) {
            // contains compares with equals, so for NewItem rows a repeated contentid is skipped.
            // Repeats inside one batch are skipped too, because earlier copies are already added.
            // Each check scans the whole list.
            if (!isNewsNeedRemoveDuplicate() || !mList.contains(item)) {
                mList.add(item);
            }
        }
        // The full notify redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewWithHeaderFooter.ViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.ViewHolder<T> holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
