package com.cmstopcloud.librarys.views.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithHeaderFooter {
    public static class b_2<T> extends RecyclerView.ViewHolder {
        public b_2(View itemView) {
            super(itemView);
        }

        public void bindItem(T entity) {
        }
    }
}
