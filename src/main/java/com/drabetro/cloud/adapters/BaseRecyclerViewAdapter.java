package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;

import com.cmstopcloud.librarys.views.refresh.a_2;

import java.util.List;

/**
 * A list adapter whose rows report taps; adding items skips those already listed.
 */
public abstract class BaseRecyclerViewAdapter<T> extends a_2<T> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public void addList(Context context, List<T> list) {
        addList(list);
    }
}
