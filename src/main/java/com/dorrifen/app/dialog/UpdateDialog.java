/*
 * Update dialog that downloads the file at downloadUrl into the cache directory with OkHttp when
 * its update button is tapped. The download result goes to onFailure or onResponse on an OkHttp
 * thread, and each hands the outcome to onDownloadEnd on the main executor. onDownloadEnd
 * re-enables the button and either shows a failure toast or opens the file through a FileProvider
 * URI with the APK MIME type. downloadUrl must be set before the button is tapped.
 */
package com.dorrifen.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.base.BaseDialog;
import com.base.https.EasyConfig;
import com.base.https.Logger;
import com.base.toast.ToastUtils;
import com.dorrifen.app.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Tells of a newer version. Its button downloads the APK at downloadUrl into the app's cache and
 * offers it for installing; the close button dismisses (it is hidden when the update is forced).
 */
public final class UpdateDialog extends BaseDialog implements View.OnClickListener, Callback {

    public final TextView versionView;
    public final TextView contentView;
    public final TextView updateView;
    public final View closeView;
    /**
     * When true, the dialog stays open after the installer is opened.
     */
    public boolean forceUpdate;
    /**
     * Read when the update button is tapped; its last path segment names the saved file.
     */
    public String downloadUrl;
    /**
     * Set on each tap and shared with onResponse and onDownloadEnd, which write the file and then
     * open it.
     */
    public File apkFile;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.update_dialog);
        versionView = findViewById(R.id.tv_update_version);
        contentView = findViewById(R.id.tv_update_content);
        updateView = findViewById(R.id.tv_update_update);
        closeView = findViewById(R.id.tv_update_close);
        updateView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            dismiss();
            return;
        }
        // The button stays disabled until onDownloadEnd, so a second tap cannot start another
        // download over the same file.
        updateView.setEnabled(false);
        updateView.setText(R.string.update_downloading);
        apkFile = new File(getContext().getCacheDir(), Uri.parse(downloadUrl).getLastPathSegment());
        // The dialog is its own callback, so the result comes back to onFailure or onResponse.
        EasyConfig.getInstance().getClient().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // OkHttp calls back off the main thread, so the UI work is moved to the main executor.
        ContextCompat.getMainExecutor(getContext()).execute(() -> onDownloadEnd(false));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        boolean saved = false;
        // try-with-resources closes the body whether or not it was written.
        try (ResponseBody body = response.body()) {
            // A non-2xx response leaves saved false and writes nothing.
            if (response.isSuccessful()) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(apkFile))) {
                    sink.writeAll(body.source());
                }
                saved = true;
            }
        } catch (IOException e) {
            // A failed write is only logged; saved stays false, so the user sees the failure
            // toast.
            Logger.d(e.getMessage());
        }
        // An effectively final copy, which the lambda below needs.
        boolean done = saved;
        ContextCompat.getMainExecutor(getContext()).execute(() -> onDownloadEnd(done));
    }

    /**
     * On the main thread: a saved APK is offered to the package installer, a failure is told.
     */
    public void onDownloadEnd(boolean saved) {
        updateView.setEnabled(true);
        updateView.setText(R.string.update_now);
        if (!saved) {
            ToastUtils.show(R.string.update_download_fail);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider", so a FileProvider with that
        // authority whose paths cover the cache directory must be declared.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", apkFile),
                "application/vnd.android.package-archive");
        // Lets the installer read the content URI, which the app owns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(intent);
        if (!forceUpdate) {
            dismiss();
        }
    }
}
