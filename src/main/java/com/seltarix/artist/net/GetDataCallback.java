/*
 * Receives a request's outcome: the parsed result on success, the server's message for other
 * status codes, or the raw response on failure.
 */
package com.seltarix.artist.net;

import com.lzy.okgo.model.Response;

public interface GetDataCallback<R> {

	void onSuccess(R r);

	void onCodeNot200(String msg);

	void onError(Response r);

}
