/*
 * Marker for request owners, passed to OkGo as the request tag.
 */
package com.seltarix.artist.net;

public interface OKTag {
}
