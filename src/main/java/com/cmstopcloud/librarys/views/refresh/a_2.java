package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.b_2<T>> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public a_2(Context context) {
        mContext = context;
    }

    public abstract RecyclerViewWithHeaderFooter.b_2<T> createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerViewWithHeaderFooter.b_2<?> holder, int position);

    /** While true, items already in the list are skipped when more are added. */
    public boolean isNewsNeedRemoveDuplicate() {
        return true;
    }

    public void addList(List<T> list) {
        for (T item : list) {
            if (!isNewsNeedRemoveDuplicate() || !mList.contains(item)) {
                mList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewWithHeaderFooter.b_2<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.b_2<T> holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
