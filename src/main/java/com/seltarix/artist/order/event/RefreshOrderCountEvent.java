package com.seltarix.artist.order.event;

/**
 * Badge counts of the order tabs, posted with every page of shop/order/list.
 */
public class RefreshOrderCountEvent {

    private int unpaid_count;
    private int unshipped_count;

    public int getUnpaid_count() {
        return unpaid_count;
    }

    public void setUnpaid_count(int unpaid_count) {
        this.unpaid_count = unpaid_count;
    }

    public int getUnshipped_count() {
        return unshipped_count;
    }

    public void setUnshipped_count(int unshipped_count) {
        this.unshipped_count = unshipped_count;
    }
}
