/*
 * A base adapter whose setData takes the first non-empty page as its list, then appends later
 * pages. It sends a full refresh for the first page and a range insert for each page after it.
 */
package com.dorrifen.app.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.BaseAdapter;

import java.util.List;

public abstract class MAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    public List<T> items;

    public MAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<T> items) {
        // An empty page is ignored and nothing is notified.
        if (items.size() == 0) return;
        if (this.items == null || this.items.size() == 0) {
            // The caller's list object itself becomes the adapter's list, so later pages are added
            // into that same list.
            this.items = items;
            notifyDataSetChanged();
        } else {
            this.items.addAll(items);
            // With 10 items held and 5 new ones, the size becomes 15 and positions 10 to 14 are
            // notified.
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final class SimpleHolder extends ViewHolder {

        protected SimpleHolder() {
            super(0);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
