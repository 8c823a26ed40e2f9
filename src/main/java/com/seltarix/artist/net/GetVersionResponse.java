/*
 * Reply of the version check. Data carries the newest version name, the update flag and the
 * package address.
 */
package com.seltarix.artist.net;

public class GetVersionResponse extends BaseResult {

	/**
	 * Data : {"newversion":"v1.2.0","versioncode":"0","url":"http://.../artist.apk"}
	 */

	private DataBean Data;

	public DataBean getData() {
		return Data;
	}

	public void setData(DataBean Data) {
		this.Data = Data;
	}

	/**
	 * Field names are the reply's own keys, as shown in the sample above.
	 */
	public static class DataBean {
		/**
		 * newversion : v1.2.0
		 * versioncode : 更新标志(1=强制更新,0=非强制)
		 * url : 安装包地址
		 */

		private String newversion;
		/**
		 * The flag is text, not a number, so compare it as a string, e.g. "1".
		 */
		private String versioncode;
		private String url;

		public String getNewversion() {
			return newversion;
		}

		public void setNewversion(String newversion) {
			this.newversion = newversion;
		}

		public String getVersioncode() {
			return versioncode;
		}

		public void setVersioncode(String versioncode) {
			this.versioncode = versioncode;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
