/*
 * Maps the account settings response: a private Data holds the mobile number and six int flags for
 * binding and password state, each behind a getter and setter. getMobile is the only accessor that
 * changes what it returns: it turns a missing number into empty text.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class SettingInfoResponse extends BaseResult {

    /**
     * Status : 0
     * Message :
     * Data : {"mobile":"13800000004","is_bind_mobile":0,"is_set_password":0,"is_bind_weixin":0,"is_bind_card":0,"is_bind_alipay":0,"is_pay_password":0}
     */

    private DataBean Data;

    /**
     * Returns null if no Data object was mapped, so callers should check it before reading any
     * flag.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The int flags pass through unchanged; nothing here turns them into booleans, so callers
     * compare them to numbers.
     */
    public static class DataBean {
        /**
         * mobile : 13800000004
         * is_bind_mobile : 0
         * is_set_password : 0
         * is_bind_weixin : 0
         * is_bind_card : 0
         * is_bind_alipay : 0
         * is_pay_password : 0
         */

        private String mobile;
        private int is_bind_mobile;
        private int is_set_password;
        private int is_bind_weixin;
        private int is_bind_card;
        private int is_bind_alipay;
        private int is_pay_password;

        public String getMobile() {
            // Null becomes "", so callers can call string methods on the result or show it
            // directly. An empty value stays empty, so after this call null and empty can no
            // longer be told apart.
            if(null == mobile)
                return "";
            return mobile;
        }

        /**
         * Stores null as given; the getter, not the setter, does the substitution.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIs_bind_mobile() {
            return is_bind_mobile;
        }

        public void setIs_bind_mobile(int is_bind_mobile) {
            this.is_bind_mobile = is_bind_mobile;
        }

        public int getIs_set_password() {
            return is_set_password;
        }

        public void setIs_set_password(int is_set_password) {
            this.is_set_password = is_set_password;
        }

        public int getIs_bind_weixin() {
            return is_bind_weixin;
        }

        public void setIs_bind_weixin(int is_bind_weixin) {
            this.is_bind_weixin = is_bind_weixin;
        }

        public int getIs_bind_card() {
            return is_bind_card;
        }

        public void setIs_bind_card(int is_bind_card) {
            this.is_bind_card = is_bind_card;
        }

        public int getIs_bind_alipay() {
            return is_bind_alipay;
        }

        public void setIs_bind_alipay(int is_bind_alipay) {
            this.is_bind_alipay = is_bind_alipay;
        }

        public int getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(int is_pay_password) {
            this.is_pay_password = is_pay_password;
        }
    }
}
