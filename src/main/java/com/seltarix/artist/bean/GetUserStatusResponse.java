/*
 * Maps the user status response: Data carries two ints, type and status, kept exactly as sent.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetUserStatusResponse extends BaseResult {


    /**
     * Data : {"type":2,"status":1}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * type : 2
         * status : 1
         */

        public int type;
        public int status;
    }
}
