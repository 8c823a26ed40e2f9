/*
 * Shared numeric codes for screen modes and edit types, the crop-image folder path, and the
 * response status codes that MyStringCallback compares against. Type values repeat across groups,
 * so a number only has meaning alongside the group it belongs to.
 */
package com.seltarix.artist.net;

import android.os.Environment;

import java.io.File;

public class Constants {

	public static final int LOGIN_TYPE = 1;
	public static final int REGISTER_TYPE = 2;
	public static final int FORGETPWD_TYPE = 3;
	public static final int CHANGE_BIND_MOBILE_TYPE = 4;

	//拍品编辑

	public static final int NUM_ONE = 1;
	public static final int NUM_TWO = 2;
	public static final int NUM_THREE = 3;
	public static final int NUM_FOUR = 4;
	public static final int TYPE_EXHIBITION_EXPERIENCE =  1;//展览经历
	public static final int TYPE_WINNING_EXPERIENCE =  2;//获奖经历
	public static final int TYPE_PUBLISHING_EXPERIENCE =  3;//出版经历
	public static final int TYPE_CHANGE_LOGIN_PWD =   1  ;//修改登录密码
	public static final int TYPE_CHANGE_WITHDRAW_PWD = 2 ;//修改提现密码

	/**
	 * Built once at class load from the external storage root.
	 */
	public static final String PATH_CROP = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator
			+ "file"
			+ File.separator
			+ "CROPIMG";

	public static final int CODE_SUCCEED_VALUE = 200;
	public static final int CODE_UNLOGIN_VALUE = 1102;

}
