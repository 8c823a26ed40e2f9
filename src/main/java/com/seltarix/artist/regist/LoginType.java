/*
 * Source-only marker on the screen-mode int; it has no members and does no run-time check.
 */
package com.seltarix.artist.regist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
}
