package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.wlmqrmt.R;

/** Live rows: image and title. */
public class LiveListAdapter extends BaseRecyclerViewAdapter<NewItem> {
    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewWithHeaderFooter.b_2<NewItem> createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewWithHeaderFooter.b_2<>(LayoutInflater.from(mContext).inflate(R.layout.live_list_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerViewWithHeaderFooter.b_2<?> holder, int position) {
        NewItem item = mList.get(position);
        b.a.a.j.l.b(item.getThumb(), (ImageView) holder.itemView.findViewById(R.id.live_thumb), ImageOptionsUtils.getListOptions(4));
        ((TextView) holder.itemView.findViewById(R.id.live_title)).setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
