/*
 * Lays out a linear list and shrinks each visible child by its distance from the list's centre,
 * while a LinearSnapHelper settles the nearest item on that centre. The attached RecyclerView is
 * kept from attach to detach so onMeasure can read its minimum size. Scaling is reapplied after
 * each non-pre-layout layout pass and after every scroll step.
 */
package com.dorrifen.app.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Null outside the attach–detach window. onMeasure dereferences it, so measuring needs the
     * manager attached.
     */
    public RecyclerView recyclerView;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();

    protected PickerLayoutManager() {
        super(null);

    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        recyclerView = view;

        // Lets children draw into the padding, so items scrolled there stay visible.
        recyclerView.setClipToPadding(false);

        // The item nearest the centre settles there.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        recyclerView = null;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        // The size ignores the children. chooseSize returns the spec's size when EXACTLY;
        // otherwise it takes the larger of padding and minimum size, capped by the spec under
        // AT_MOST. With AT_MOST 500, padding 20 and minimum 0, the result is 20.
        final int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(),
                ViewCompat.getMinimumWidth(recyclerView));

        final int height = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(),
                ViewCompat.getMinimumHeight(recyclerView));

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Pre-layout positions are provisional, so scaling waits for the real layout. This pass
        // applies the horizontal-centre scaling whatever the orientation.
        if (getItemCount() < 0 || state == null || state.isPreLayout()) {
            return;
        }


        scaleChildrenByHorizontalCenter();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

    }

    @Override
    public int scrollHorizontallyBy(int dX, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs after the scroll is applied, so it reflects child positions after this
        // step.
        int scrolled = super.scrollHorizontallyBy(dX, recycler, state);
        scaleChildrenByHorizontalCenter();

        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildrenByVerticalCenter();

        return scrolled;
    }

    public final void scaleChildrenByHorizontalCenter() {
        float mid = getWidth() / 2.0f;

        float d0 = 0.0f;
        float d1 = mid;

        float s0 = 1.0f;
        float s1 = 0.0f;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null)
                continue;

            // Calculate child view center x
            float childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
            float x = Math.min(mid, Math.abs(mid - childMid));

            // The scale falls linearly from 1 at the centre to 0 at distance mid and beyond. With
            // width 400, a child centred at 300 is 100 away and gets 1 - 100/200 = 0.5.
            float scale = s0 + (s1 - s0) * (x - d0) / (d1 - d0);

            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public final void scaleChildrenByVerticalCenter() {
        float mid = getHeight() / 2.0f;

        float d0 = 0.0f;
        float d1 = mid;

        float s0 = 1.0f;
        float s1 = 0.0f;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null)
                continue;

            // Calculate child view center y
            float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
            float x = Math.min(mid, Math.abs(mid - childMid));

            // Same mapping along the height: with height 600, a child centred at 450 is 150 from
            // 300 and gets 0.5.
            float scale = s0 + (s1 - s0) * (x - d0) / (d1 - d0);

            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
