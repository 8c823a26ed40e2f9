package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

/**
 * Only StatusCode and Info are read.
 */
public class SendRegCodeResponse extends BaseResult {
}
