/*
 * Request parameters as a string key-value map, with a helper that lets subclasses store the app
 * token under the appToken key.
 */
package com.seltarix.artist.net;

import android.support.v4.util.ArrayMap;

import com.seltarix.artist.auth.Commons;

public class BaseRequestObject extends ArrayMap<String,String> {

	private static final String APPTOKEN_NAME = "appToken";

	public BaseRequestObject() {
		Commons.isLogin();
	}

	protected void setAppToken(String appToken){
		put(APPTOKEN_NAME,appToken);
	}
}
