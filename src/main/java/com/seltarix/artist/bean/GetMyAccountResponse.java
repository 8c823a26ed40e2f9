/*
 * Maps the account summary: Data holds settlement, balance and cash_withdrawal as decimal strings,
 * so they must be parsed before any arithmetic.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetMyAccountResponse extends BaseResult {


    /**
     * Data : {"settlement":"11.00","balance":"0.00","cash_withdrawal":"0.00"}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * settlement : 11.00
         * balance : 0.00
         * cash_withdrawal : 0.00
         */

        public String settlement;
        public String balance;
        public String cash_withdrawal;
    }
}
