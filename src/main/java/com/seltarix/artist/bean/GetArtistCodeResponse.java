/*
 * Response type with no fields of its own; it carries only what BaseResult declares.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetArtistCodeResponse extends BaseResult {
}
