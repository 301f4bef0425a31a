package com.dorrifen.app;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.base.R;
import com.base.toast.ToastUtils;

/**
 * Watches the default network; losing it is told to the user.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onLost(@NonNull Network network) {
        ToastUtils.show(R.string.http_network_error);
    }
}
