/*
 * Response carrying three int flags about the account's binding and pay password state inside
 * Data, next to the BaseResult fields.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class CheckBindStatusResponse extends BaseResult {

    /**
     * Status : 0
     * Message :
     * Data : {"is_bind_alipay":0,"is_bind_card":0,"is_pay_password":1}
     */

    public DataBean Data;

    /**
     * Each flag is an int, not a boolean, so callers compare it against numbers.
     */
    public static class DataBean {
        /**
         * is_bind_alipay : 0
         * is_bind_card : 0
         * is_pay_password : 1
         */

        public int is_bind_alipay;
        public int is_bind_card;
        public int is_pay_password;
    }
}
