/*
 * A base list adapter that keeps its items in a list created on first use. Each change is paired
 * with the matching insert notification, so subclasses only supply holders and binding.
 * getItemCount reads the same list and treats null as empty.
 */
package com.dorrifen.app.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    public List<T> items;

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Appends t at the end and notifies that position: with 3 items, lastIndex is 3, the branch
     * test 3 < 3 fails, t is added and notifyItemInserted(3) is sent.
     */
    public void add(@NonNull T t) {
        if (items == null)
            items = new ArrayList<>();

        int lastIndex = items.size();
        if (items == null)
            items = new ArrayList<>();

        if (lastIndex < items.size())
            items.add(lastIndex, t);
        else {
            items.add(t);
            lastIndex = items.size() - 1;
        }

        notifyItemInserted(lastIndex);
    }

    /**
     * Appends a page after the items held.
     */
    public void addItems(List<T> list) {
        if (items == null)
            items = new ArrayList<>();
        int start = items.size();
        // Notifies only the new range: with 5 items held and a page of 10, this inserts at 5 and
        // notifies positions 5 through 14; an empty page notifies a range of 0.
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show until the first add.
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
