package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: inflates its layout and runs initView() and initData() once per view, on the
 * first onResume, so a page in a lazy pager loads when it is first shown.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {

    /** True once initView() and initData() ran for the current view. */
    public boolean loading;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loading = false;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            loading = true;
            initView();
            initData();
        }
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    public Bundle getBundle() {
        return getArguments();
    }

    public boolean isLoading() {
        return loading;
    }
}
