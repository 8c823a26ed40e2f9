/*
 * Has no fields and one empty constructor; instances carry only their type.
 */
package com.seltarix.artist.shopInfo.event;

public class RefreshExpEvent {

    public RefreshExpEvent() {
    }
}
