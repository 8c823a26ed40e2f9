/*
 * Mutable holder for a shop name, which stays null until setShopName is called.
 */
package com.seltarix.artist.shopInfo.event;

public class ChangeShopNameEvent {

    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
