/*
 * Pages fragments from a list in a ViewPager. Every attach, add, detach and lifecycle change of
 * one pager update goes into a single transaction that finishUpdate commits. Fragments are tagged
 * by container id and position, so a fragment restored after recreation is found again. The
 * current page (primary) alone has its menu visible. In lazy mode other pages are capped at
 * STARTED and only primary may reach RESUMED, so BaseFragment loads in onResume when its page is
 * first shown.
 */
package com.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over added fragments. In lazy mode only the current page is resumed, so a
 * BaseFragment loads when its page is first shown.
 */
public class FragmentPagerAdapter<F extends Fragment> extends PagerAdapter {

    public final FragmentManager manager;
    public final List<F> fragments = new ArrayList<>();
    public FragmentTransaction transaction;
    public Fragment primary;
    public boolean lazyMode;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
        // Notifying tells the pager the count changed, so it creates the new page.
        notifyDataSetChanged();
    }

    public int getFragmentIndex(Class<?> fragmentClass) {
        for (int i = 0; i < fragments.size(); i++) {
            // Matches the exact class, not subclasses; the first match wins and -1 means none.
            if (fragments.get(i).getClass() == fragmentClass) {
                return i;
            }
        }
        return -1;
    }

    public void setLazyMode(boolean lazy) {
        lazyMode = lazy;
    }

    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        // Example: container id 7 and position 2 give the tag android:switcher:7:2.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        // The same instance is only reattached, since detach in destroyItem kept it and its state
        // in the manager.
        if (fragment == getItem(position)) {
            transaction.attach(fragment);
        } else {
            if (fragment != null) {
                // restored after recreation, but no longer this adapter's page
                transaction.remove(fragment);
            }
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Pages other than the current one start with their menu hidden and, in lazy mode, stop at
        // STARTED.
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            if (lazyMode) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        // Detach destroys the view but keeps the fragment in the manager, so instantiateItem can
        // attach it again.
        transaction.detach((Fragment) object);
        if (object == primary) {
            primary = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Re-selecting the current page changes nothing and opens no transaction.
        if (fragment == primary) {
            return;
        }
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        if (primary != null) {
            primary.setMenuVisibility(false);
            if (lazyMode) {
                transaction.setMaxLifecycle(primary, Lifecycle.State.STARTED);
            }
        }
        fragment.setMenuVisibility(true);
        if (lazyMode) {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
        primary = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // commitNow applies the changes before the pager goes on, and allowing state loss
            // keeps it from throwing after the activity saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
