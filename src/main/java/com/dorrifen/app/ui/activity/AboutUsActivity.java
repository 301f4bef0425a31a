/*
 * Screen with a single update row: initData registers the row for clicks, and onClick posts to the
 * update endpoint, handing the reply to an AboutUsUpdateCallback wrapped in
 * LoginAwareHttpListener.
 */
package com.dorrifen.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.base.https.EasyHttp;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import app.listener.AboutUsUpdateCallback;
import app.util.LoginAwareHttpListener;

/**
 * 功能：App更新
 */
public class AboutUsActivity extends MActivity{

    public static final int DEFAULT_VALUE = 0;
    public static int sInitState;

    @BindView(R.id.rl_update)
    public RelativeLayout rl_update;

    @Override
    public int getLayoutId() {
        return R.layout.about_us_activity;
    }

    @Override
    public void initData() {
        // Makes this activity the click listener of rl_update, which is how taps on the row reach
        // onClick below.
        setOnClickListener(rl_update);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound row, so any other view passed in does nothing.
        if (v == rl_update) {
            EasyHttp.post(this)
                    .api("api/index/update")
                    .request(new LoginAwareHttpListener<>(new AboutUsUpdateCallback(this)));
        }
    }
}
