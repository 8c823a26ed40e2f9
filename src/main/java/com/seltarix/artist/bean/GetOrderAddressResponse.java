/*
 * A response with one order's delivery contact: member name, mobile and address, all as strings.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Data : {"member_name":"","mobile":"","address_name":""}
 */
public class GetOrderAddressResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public String member_name;
        public String mobile;
        public String address_name;

        public String getMember_name() {
            return member_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress_name() {
            return address_name;
        }
    }
}
