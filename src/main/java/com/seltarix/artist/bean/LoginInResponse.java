/*
 * Maps the login response: Data holds the mobile number, a session string and the int userid.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class LoginInResponse extends BaseResult {


    /**
     * Data : {"mobile":"13800000001","session":"SESSION_PLACEHOLDER","userid":1}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * mobile : 13800000001
         * session : SESSION_PLACEHOLDER
         * userid : 1
         */

        public String mobile;
        /**
         * session is kept as received; this class neither stores nor refreshes it anywhere else.
         */
        public String session;
        public int userid;
    }
}
