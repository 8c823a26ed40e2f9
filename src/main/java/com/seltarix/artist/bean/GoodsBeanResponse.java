/*
 * Goods response whose Data is a wildcard list, so its elements have no typed bean.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

public class GoodsBeanResponse extends BaseResult {


    public List<?> Data;
}
