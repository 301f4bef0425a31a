/*
 * Maps low-level request failures to the network library's typed exceptions with localized
 * messages, and turns successful responses into text. requestFail checks exception types from most
 * to least specific. requestSucceed returns the raw Response when that is the requested type, and
 * otherwise reads the whole body as a string.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.base.R;
import com.base.https.config.IRequestHandler;
import com.base.https.exception.CancelException;
import com.base.https.exception.DataException;
import com.base.https.exception.HttpException;
import com.base.https.exception.NetworkException;
import com.base.https.exception.ServerException;
import com.base.https.exception.TimeoutException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestErrorHandler implements IRequestHandler {

    public final Application application;

    public RequestErrorHandler(Application application) {
        this.application = application;
    }

    @Override
    public Exception requestFail(LifecycleOwner owner, Exception e) {
        // This check and the UnknownHostException check must run before the IOException branch,
        // because both exception types are IOException subclasses. Reordering would send them to
        // the cancel branch.
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException(application.getString(R.string.http_server_out_time), e);
        }

        if (e instanceof UnknownHostException) {
            // A host lookup failure is blamed on the network when there is no connected active
            // network, with a null active network counted as offline. Otherwise it is blamed on
            // the server.
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return new NetworkException(application.getString(R.string.http_network_error), e);
            }
            return new ServerException(application.getString(R.string.http_server_error), e);
        }

        // Any other IOException becomes a CancelException with an empty message.
        if (e instanceof IOException) {
            return new CancelException("", e);
        }

        // Exceptions that are not IOExceptions keep their own message and become a generic
        // HttpException.
        return new HttpException(e.getMessage(), e);
    }

    @Override
    public Object requestSucceed(LifecycleOwner owner, Response response, Type type) throws Exception {
        // When the caller asked for Response itself, it is returned with its body unread.
        if (Response.class.equals(type)) {
            return response;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        try {
            // string() reads and consumes the whole body, which can be read only once. A read
            // failure becomes a DataException carrying the data-parsing error text.
            return body.string();
        } catch (IOException e) {
            Log.d("RequestHandler", e.toString());
            throw new DataException(application.getString(R.string.http_data_explain_error), e);
        }
    }
}
