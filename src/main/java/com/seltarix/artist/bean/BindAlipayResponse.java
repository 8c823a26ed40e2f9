/*
 * Response shape for binding an Alipay account: the BaseResult fields plus Data, which holds one
 * int, is_success.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class BindAlipayResponse extends BaseResult {

    public DataBean Data;

    public static class DataBean {

        public int is_success;

    }
}
