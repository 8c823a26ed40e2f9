/*
 * Declares an empty annotation kept only in source code.
 */
package com.seltarix.artist.shopInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExperienceType {
}
