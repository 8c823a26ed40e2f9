/*
 * Carries no fields; MySaleFragment reloads from page 1 on receipt.
 */
package com.seltarix.artist.order.event;

public class RefreshOrderListEvent {

    public RefreshOrderListEvent() {
    }
}
