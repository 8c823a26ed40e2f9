// Stand-in for OkGo 3's callback base (com.lzy.okgo.callback): every method is called on the main thread but convertResponse.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    /** Turns a 2xx answer into the body; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
