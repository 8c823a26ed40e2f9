/*
 * Sends POST or GET requests to URL_BASE plus a relative path, with the map's entries as
 * parameters and the OKTag as the OkGo tag. The caller's GetDataCallback is wrapped in a
 * MyStringCallback, so responses arrive already sorted by status code.
 */
package com.seltarix.artist.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

public class OKNetUtils {

	public static <R extends  BaseResult> void doPost(OKTag okTag,final String path, final Map<String,String> paramMap, final GetDataCallback<R> callback ){

		StringCallback stringCallback = new MyStringCallback<R>(okTag,callback);

		HttpParams httpParams = new HttpParams();
		httpParams.put(paramMap);
		OkGo.<String>post(ApiService.URL_BASE+path)
				.tag(okTag)
				.params(httpParams)
				.execute(stringCallback);


	}


	public static <R extends BaseResult> void doGet(OKTag okTag,String path, Map paramMap, GetDataCallback<R> callback) {

		StringCallback stringCallback = new MyStringCallback<R>(okTag,callback);

		HttpParams httpParams = new HttpParams();
		httpParams.put(paramMap);
		OkGo.<String>get(ApiService.URL_BASE+path).tag(okTag)
				.params(httpParams)
				.execute(stringCallback);

	}
}
