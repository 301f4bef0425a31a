/*
 * Scrolling tab strip. Each child added to it goes into an inner LinearLayout row, gets this view
 * as its click listener and takes part in selection. setCurrentItem stores the index in
 * tabIndicator, marks that tab selected and bold, scrolls it to the centre and redraws;
 * dispatchDraw then paints the bar under it. A tap selects the tab and, once a ViewPager1Delegate
 * is linked, moves the pager as well.
 */
package com.dorrifen.app.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs are the child views added with addView, in one scrollable row. A tap selects a tab; the
 * selected tab is shown bold with the indicator under it.
 */
public class DslTabLayout extends HorizontalScrollView implements View.OnClickListener {

    public final TabIndicator tabIndicator = new TabIndicator();

    public final LinearLayout tabsLayout;

    /**
     * Set by ViewPager1Delegate; told of taps.
     */
    public ViewPager1Delegate viewPagerDelegate;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Spacing is applied as each tab's left margin on every measure, with none for the
                // first tab, so a change to spaceWidth needs no update of each tab.
                for (int i = 0; i < getChildCount(); i++) {
                    ((LinearLayout.LayoutParams) getChildAt(i).getLayoutParams()).leftMargin = i == 0 ? 0 : tabIndicator.spaceWidth;
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        tabsLayout.setGravity(Gravity.CENTER_VERTICAL);
        // This calls super.addView because this class's own overloads send children into
        // tabsLayout, and a HorizontalScrollView takes only one direct child.
        super.addView(tabsLayout, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the caller's width is kept. Height is always MATCH_PARENT, and margins come from
        // onMeasure.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (params != null) {
            tabParams.width = params.width;
        }
        tabsLayout.addView(child, index, tabParams);
        child.setOnClickListener(this);
        // Reapplies the stored selection so the new tab gets the correct selected state and
        // typeface.
        setCurrentItem(tabIndicator.selectedIndex);
    }

    @Override
    public void onClick(View v) {
        int index = tabsLayout.indexOfChild(v);
        setCurrentItem(index);
        if (viewPagerDelegate != null) {
            viewPagerDelegate.onTabSelected(index);
        }
    }

    /**
     * Selects the tab at index, highlights it and scrolls it into view.
     */
    public void setCurrentItem(int index) {
        tabIndicator.selectedIndex = index;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            View tab = tabsLayout.getChildAt(i);
            tab.setSelected(i == index);
            if (tab instanceof TextView) {
                TextView textView = (TextView) tab;
                textView.setTypeface(Typeface.create(textView.getTypeface(), i == index ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
        View tab = tabsLayout.getChildAt(index);
        if (tab != null) {
            // Centres the tab. For example, a tab at left 300 with width 100 in a 400-pixel view
            // scrolls to 350 − 200 = 150. The positions come from the last layout.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabsLayout.getChildAt(tabIndicator.selectedIndex);
        if (tab != null) {
            int color = tab instanceof TextView ? ((TextView) tab).getCurrentTextColor() : Color.BLACK;
            // tab.getLeft is relative to tabsLayout, so tabsLayout's own left is added. The bar
            // takes the tab's text colour, or black for views that are not text views.
            tabIndicator.draw(canvas, tabsLayout.getLeft() + tab.getLeft() + tab.getWidth() / 2f,
                    getHeight() - getPaddingBottom() - tabIndicator.indicatorYOffset, color);
        }
    }
}
