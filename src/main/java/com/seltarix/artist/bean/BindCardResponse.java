/*
 * A response whose Data carries one number, is_success, for the card-binding request.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Data : {"is_success":1}
 */
public class BindCardResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public int is_success;

        public int getIs_success() {
            return is_success;
        }
    }
}
