/*
 * A response holding one bank card record. The record's fields are bank, branch, card number,
 * holder name, mobile and identification. All six are kept as strings, so card and identification
 * numbers keep leading zeros and are never parsed as numbers.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Data : {"bank":"","branch":"","card_number":"","name":"","mobile":"","identification":""}
 */
public class GetMyCardResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public String bank;
        public String branch;
        public String card_number;
        public String name;
        public String mobile;
        public String identification;

        public String getBank() {
            return bank;
        }

        public String getBranch() {
            return branch;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdentification() {
            return identification;
        }
    }
}
