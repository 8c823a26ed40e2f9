/*
 * Wraps android.util.Log so that info, debug, error and verbose messages pass one switch, using
 * either a fixed tag or the caller's tag.
 */
package com.seltarix.artist.utils;

import android.util.Log;

/**
 * 
 * @Description 日志工具类
 */
public class L
{
	private static final String TAG = "way";
	/**
	 * Public and non-final, so callers can set it to false at runtime to make all eight methods
	 * drop their messages.
	 */
	public static boolean isDebug = true;// 是否需要打印日志

	/**
	 * Throws even when reached by reflection, so the class is used only through its static
	 * methods.
	 */
	private L()
	{
		/* 不能实例化 */
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	// 下面四个是默认tag的函数
	public static void i(String msg)
	{
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void d(String msg)
	{
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void e(String msg)
	{
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void v(String msg)
	{
		if (isDebug)
			Log.v(TAG, msg);
	}

	// 下面是传入自定义tag的函数
	public static void i(String tag, String msg)
	{
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg)
	{
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		if (isDebug)
			Log.e(tag, msg);
	}

	public static void v(String tag, String msg)
	{
		if (isDebug)
			Log.v(tag, msg);
	}

}
