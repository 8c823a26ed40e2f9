/*
 * Immutable value carrying a position and whether the file there is now checked; both are fixed in
 * the constructor.
 */
package com.seltarix.artist.shopInfo.event;

/**
 * An album file was checked or unchecked in the preview at position.
 */
public class ChangeCheckEvent {

    private final int position;
    private final boolean check;

    public ChangeCheckEvent(int position, boolean check) {
        this.position = position;
        this.check = check;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCheck() {
        return check;
    }
}
