/*
 * Turns each string response from OkGo into one of the three GetDataCallback outcomes. The
 * constructor reads the result class from the callback's generic interface. onSuccess parses the
 * body into that class and branches on StatusCode. A not-logged-in code clears the session, closes
 * all activities and opens the login screen. If typed parsing fails, the body is read again as
 * plain JSON to recover the code and the message.
 */
package com.seltarix.artist.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.seltarix.artist.manager.FinishActivityManager;
import com.seltarix.artist.regist.LoginActivity;
import com.seltarix.artist.utils.PrefUtils;
import com.seltarix.artist.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStringCallback<R extends BaseResult> extends StringCallback {
	private GetDataCallback<R> callback;
	private Type mResultType;
	private OKTag okTag;

	public MyStringCallback(OKTag okTag,GetDataCallback<R> callback) {
		this.okTag = okTag;

		this.callback = callback;

		getReturnType(callback);

	}

	private void getReturnType(GetDataCallback<R> callback){

		//获得Class对象
		Class clazz = callback.getClass();
		//获得回调实现的参数化类型接口
		try {
			// Takes the first type argument of the first interface the callback's class
			// implements, for example MyBean for new GetDataCallback<MyBean>(){...}. A class
			// without such an interface throws here.
			mResultType = ((ParameterizedType)clazz.getGenericInterfaces()[0]).getActualTypeArguments()[0];
		} catch (Exception e) {
			e.printStackTrace();
			// With String as the type, the parsed value cannot serve as a BaseResult, so onSuccess
			// ends up in its raw-JSON branch.
			mResultType = String.class;
		}



	}

	@Override
	public void onSuccess(Response<String> response) {
		//拿到泛型参数
		try {

			R result = JSON.parseObject(response.body(), mResultType);

			int StatusCode = result.getStatusCode();

			Log.e("tag", "onSuccess: " );

			if (Constants.CODE_SUCCEED_VALUE == StatusCode) {
				callback.onSuccess(result);
			} else if (Constants.CODE_UNLOGIN_VALUE == StatusCode) {

				Context context = null;
				if (okTag instanceof Activity) {
					context = (Context) okTag;
				} else if (okTag instanceof Fragment) {
					context = ((Fragment) okTag).getActivity();
				}

				//退出所有应用
				FinishActivityManager.getManager().finishAllActivity();

				// The stored user info is cleared before the login screen starts, so login opens
				// with no session.
				PrefUtils.clearUserInfo(context);

				context.startActivity(new Intent(context, LoginActivity.class));

				// The caller still receives onError after the redirect, with the original
				// response.
				callback.onError(response);
			} else {

				String info = result.getInfo();
				UIUtils.showToast(info);
				// Stores the status code on the response as a ServerException; the caller receives
				// only the message.
				response.setException(new ServerException(StatusCode + ""));
				callback.onCodeNot200(info);
			}

		} catch (Exception e) {
            try {



                Log.e("tag", "Exception: " );

                // Reached when typed parsing or a callback throws. StatusCode and Info are read
                // straight from the body, and a body that is not JSON or lacks either key ends in
                // onError.
                JSONObject jsonObject = new JSONObject(response.body());

                int statusCode = (int) jsonObject.get("StatusCode");
                String info = (String) jsonObject.get("Info");

                if (Constants.CODE_UNLOGIN_VALUE == statusCode) {

                    Context context = null;
                    if (okTag instanceof Activity) {
                        context = (Context) okTag;
                    } else if (okTag instanceof Fragment) {
                        context = ((Fragment) okTag).getActivity();
                    }

                    //退出所有应用
                    FinishActivityManager.getManager().finishAllActivity();

                    PrefUtils.clearUserInfo(context);

                    context.startActivity(new Intent(context, LoginActivity.class));

                    callback.onError(response);
                } else if (Constants.CODE_SUCCEED_VALUE == statusCode) {
                    callback.onError(response);
                } else {

                    callback.onCodeNot200(info);
                }



            } catch (JSONException e1) {
                e1.printStackTrace();
                callback.onError(response);
            }



		}

	}

	@Override
	public void onError(Response<String> response) {
        Log.e("tag", "onError:-- " );
		super.onError(response);
		callback.onError(response);
	}

	@Override
	public void onStart(Request<String, ? extends Request> request) {
		super.onStart(request);

	}
}
