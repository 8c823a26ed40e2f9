/*
 * Holds a shop description; the getter returns an empty string instead of null.
 */
package com.seltarix.artist.shopInfo.event;

public class ChangeShopDescEvent {

    private String shopDesc;//店铺描述

    public String getShopDesc() {
        return shopDesc == null ? "" : shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }
}
