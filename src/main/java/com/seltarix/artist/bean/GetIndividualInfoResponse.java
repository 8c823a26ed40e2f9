/*
 * Response type that adds no fields and uses only what BaseResult declares.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetIndividualInfoResponse extends BaseResult {
}
