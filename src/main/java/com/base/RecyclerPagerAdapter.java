/*
 * Shows a RecyclerView adapter's items as ViewPager pages. Each page is a view holder that is
 * created and bound on demand, added to the pager and returned as the page key. Holders are never
 * recycled; removing a page only takes its view out of the container.
 */
package com.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * ViewPager adapter that shows a RecyclerView adapter's items as pages.
 */
public class RecyclerPagerAdapter extends PagerAdapter {

    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter adapter;

    @SuppressWarnings("rawtypes")
    public RecyclerPagerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a fresh holder of its item's view type, then bindViewHolder fills it for
        // that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((RecyclerView.ViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((RecyclerView.ViewHolder) object).itemView == view;
    }
}
