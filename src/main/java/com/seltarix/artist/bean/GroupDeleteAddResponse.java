/*
 * Group delete and add response with no body fields beyond those BaseResult declares.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GroupDeleteAddResponse extends BaseResult {

}
