/*
 * Holds the generic ViewHolder that the list adapters create; its bindItem does nothing unless a
 * subclass overrides it.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithHeaderFooter {
    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(T entity) {
        }
    }
}
