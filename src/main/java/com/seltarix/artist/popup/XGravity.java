/*
 * Source-retained annotation holding one horizontal gravity constant, ALIGN_RIGHT.
 */
package com.seltarix.artist.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    int ALIGN_RIGHT = 4;
}
