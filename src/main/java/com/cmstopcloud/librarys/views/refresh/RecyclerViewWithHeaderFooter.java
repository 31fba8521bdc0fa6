package com.cmstopcloud.librarys.views.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view holder that the list adapters of this library use.
 */
public class RecyclerViewWithHeaderFooter {
    public static class b_2<T> extends RecyclerView.ViewHolder {
        public b_2(View itemView) {
            super(itemView);
        }

        /** Shows the item; subclasses bind their views. */
        public void bindItem(T entity) {
        }
    }
}
