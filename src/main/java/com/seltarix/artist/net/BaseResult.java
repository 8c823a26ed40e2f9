/*
 * Common response fields parsed from server JSON: the status code that MyStringCallback branches
 * on, and an info message that getInfo returns as an empty string when it is absent.
 */
package com.seltarix.artist.net;

public class BaseResult  {


	/**
	 * StatusCode : 0
	 * Info :
	 */

	private int StatusCode;
	private String Info;

	public int getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(int StatusCode) {
		this.StatusCode = StatusCode;
	}

	public String getInfo() {
		if (Info == null){
			return "";
		}

		return Info;
	}

	public void setInfo(String Info) {
		this.Info = Info;
	}
}
