/*
 * Carries an order number, which is read back as an empty string if never set.
 */
package com.seltarix.artist.order.event;

public class ScanOrderrEvent {

    private String ordernum;

    public String getOrdernum() {
        return ordernum == null ? "" : ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
