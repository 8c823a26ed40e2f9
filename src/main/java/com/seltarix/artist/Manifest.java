/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.seltarix.artist;

public final class Manifest {

        public static final class permission {
                public static final String JPUSH_MESSAGE = "com.seltarix.artist.permission.JPUSH_MESSAGE";
                
        }
}
